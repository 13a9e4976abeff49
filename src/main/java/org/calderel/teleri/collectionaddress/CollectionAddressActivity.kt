/*
 * Shows the saved-address screen. onCreate binds the views, wires the click handlers, then creates
 * the presenter and fills a RecyclerView with a generated address list. Tapping a row opens
 * EditCollectionAddressActivity with that row's bean, the close icon hides the privacy banner, and
 * the settings button opens SystemSettingActivity. The presenter binds itself back to this view
 * through setPresenter and is released in onDestroy.
 */
package org.calderel.teleri.collectionaddress

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.calderel.teleri.R
import org.calderel.teleri.activity.SystemSettingActivity
import org.calderel.teleri.collectionaddress.adapter.OtherCollectionAdapter
import org.calderel.teleri.collectionaddress.bean.CollectionAddressBean
import org.calderel.teleri.common.tools.LoggerUtils
import org.calderel.teleri.ui.base.SimpleBaseActivity
import org.calderel.teleri.ui.customlistener.OnItemClickListener

/**
 * 包名：org.calderel.teleri.collectionaddress
 * 功能描述：收藏地址
 */
class CollectionAddressActivity : SimpleBaseActivity(), View.OnClickListener,
    CollectionAddressContract.View {
    private lateinit var iv_privacy_close: ImageView
    private lateinit var ll_privacy: LinearLayout
    internal lateinit var bt_goto_setting: Button
    private lateinit var rv_other_collection: RecyclerView
    /**
     * Assigned twice inside initData, first through setPresenter from the presenter's init block
     * and then by the assignment itself; both assignments hold the same object.
     */
    private lateinit var presenter: CollectionAddressContract.Presenter

    override fun setPresenter(presenter: CollectionAddressContract.Presenter) {
        this.presenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run first because registerEvent and initData use lateinit views, and
        // reading one before it is assigned throws UninitializedPropertyAccessException.
        initView()
        setTitle(R.string.collection_address)
        registerEvent()
        initData()
    }

    private fun initView() {
        setContentView(R.layout.activity_collection_address)
        // The !! assertions make a missing id in activity_collection_address fail here rather than
        // at first use.
        iv_privacy_close = findViewById<ImageView>(R.id.iv_privacy_close)!!
        ll_privacy = findViewById<LinearLayout>(R.id.ll_privacy)!!
        bt_goto_setting = findViewById<Button>(R.id.bt_goto_setting)!!
        rv_other_collection = findViewById<RecyclerView>(R.id.rv_other_collection)!!
    }

    private fun registerEvent() {
        iv_privacy_close.setOnClickListener(this)
        bt_goto_setting.setOnClickListener(this)
    }

    private fun initData() {
        presenter = CollectionAddressPresenter(this)
        val otherList = ArrayList<CollectionAddressBean>()
        // The range 1..80 is inclusive, so the list has 80 entries named 北京1 through 北京80, all
        // with the same poiAddress.
        for (i in 1..80) {
            val bean = CollectionAddressBean()
            bean.poiName = "北京$i"
            bean.poiAddress = "天安门111号1"
            otherList.add(bean)
        }
        val otherCollectionAdapter =
            OtherCollectionAdapter(
                this,
                otherList
            )
        otherCollectionAdapter.setOnItemClickListener(object :OnItemClickListener{
            override fun onItemClick(v: View?, position: Int) {
                // position indexes otherList directly, so this relies on the adapter showing that
                // same list in the same order.
                gotoEditCollectionAddress(otherList[position])
            }
        })
        rv_other_collection.layoutManager = LinearLayoutManager(this)
        rv_other_collection.adapter = otherCollectionAdapter
    }

    override fun onClick(v: View?) {
        // The base class handles the click first; the when then acts only on the two ids
        // registered in registerEvent and ignores any other view or a null view.
        super.onClick(v)
        when (v?.id) {
            R.id.iv_privacy_close -> {
                LoggerUtils.d("sfds")
                ll_privacy.visibility = View.GONE
            }
            R.id.bt_goto_setting -> {
                startActivity(Intent(this, SystemSettingActivity::class.java).apply {
                    putExtra("keyTest", "逗逼")
                })
            }
        }
    }

    private fun gotoEditCollectionAddress(bean : CollectionAddressBean){
        startActivity(Intent(this@CollectionAddressActivity,EditCollectionAddressActivity::class.java).apply {
            putExtra(EditCollectionAddressActivity.DATABEAN,bean)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's view reference so the presenter no longer holds this finished
        // activity.
        presenter.destroy()
    }
}

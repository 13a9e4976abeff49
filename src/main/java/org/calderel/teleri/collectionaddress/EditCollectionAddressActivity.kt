/*
 * Shows one saved address for editing. It reads the CollectionAddressBean passed under DATABEAN
 * and displays its name and address. A text watcher on the remark field runs
 * ZXQUtils.checkChineseEnglish on each change and shows the error label whenever that check
 * returns false.
 */
package org.calderel.teleri.collectionaddress

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import org.calderel.teleri.R
import org.calderel.teleri.collectionaddress.bean.CollectionAddressBean
import org.calderel.teleri.ui.base.SimpleBaseActivity
import org.calderel.teleri.ui.customlistener.SimpleTextWatcher
import org.calderel.teleri.ui.widget.ClearEditText
import org.calderel.teleri.utils.ZXQUtils

/**
 * 包名：org.calderel.teleri.collectionaddress
 * 功能描述：收藏地址编辑页
 */
class EditCollectionAddressActivity : SimpleBaseActivity() {
    private lateinit var tv_error_msg: TextView
    private lateinit var tv_poi_name: TextView
    private lateinit var tv_poi_address: TextView
    private lateinit var et_remark: ClearEditText

    companion object{
        /**
         * This extra key is shared with CollectionAddressActivity, which puts the bean under it
         * before starting this screen.
         */
        var DATABEAN = "bean"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are bound before initEvent and initData because both use lateinit fields.
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        setContentView(R.layout.activity_edit_collection_address)
        setTitle(R.string.collection_address)
        tv_poi_name = findViewById<TextView>(R.id.tv_poi_name)!!
        tv_error_msg = findViewById<TextView>(R.id.tv_error_msg)!!
        tv_poi_address = findViewById<TextView>(R.id.tv_poi_address)!!
        et_remark = findViewById<ClearEditText>(R.id.et_remark)!!
    }

    private fun initData(){
        val intent = intent
        // A missing intent or extra gives a null bean, and both text views then receive null text.
        val bean: CollectionAddressBean? = intent?.getParcelableExtra(DATABEAN)
        tv_poi_name.text = bean?.poiName
        tv_poi_address.text = bean?.poiAddress
    }

    private fun initEvent() {
        et_remark.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val remark = s.toString()
                // Empty text hides the error view and returns, so an error shown earlier
                // does not stay visible after the field is cleared.
                if (TextUtils.isEmpty(remark)) {
                    showErrorView(false)
                    return
                }
                val checkChineseEnglish = ZXQUtils.checkChineseEnglish(remark)
                showErrorView(!checkChineseEnglish)
            }
        })
    }

    private fun showErrorView(isShowErrorView: Boolean) {
        // GONE rather than INVISIBLE, so the hidden label takes no layout space.
        tv_error_msg.visibility = if (isShowErrorView) View.VISIBLE else View.GONE
    }
}

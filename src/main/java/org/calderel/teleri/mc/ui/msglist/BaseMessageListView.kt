package org.calderel.teleri.mc.ui.msglist

import android.graphics.Typeface
import android.view.View
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshListView

import org.calderel.teleri.core.Framework
import org.calderel.teleri.core.datarecord.IDataRecordBuilder
import org.calderel.teleri.core.datarecord.IDataRecordManager
import org.calderel.teleri.core.utils.ThreadUtils
import org.calderel.teleri.mc.R
import org.calderel.teleri.msg.db.MessageDao
import org.calderel.teleri.msg.message.MessageInfoBean
import org.calderel.teleri.ui.utils.UIUtils
import org.calderel.teleri.ui.widget.MessageDeleteView

/**
 * Keeps two lists. messageInfoBeanList holds the loaded data, and messageListAdapterBean is the
 * copy the adapter shows.
 */
open class BaseMessageListView(val pull_to_refresh_list_view: PullToRefreshListView, val iMessageListAction: IMessageListAction) {
    companion object {}

    /** 适配器 */
    lateinit var baseMsgListAdapter:BaseMsgListAdapter

    /** 当前所有的滑动控件 */
    private val mSdvList =  ArrayList<MessageDeleteView>()

    val messageInfoBeanList: MutableList<MessageInfoBean> = ArrayList()
    val messageListAdapterBean: MutableList<MessageInfoBean> = ArrayList()
    lateinit var mRlNothing: RelativeLayout

    open fun initHeadView() {
        // If there is no activity, mRlNothing is never assigned, and any later haveNothing call
        // throws.
        val instance = iMessageListAction.getActivityInstance() ?: return
        val view = View.inflate(instance, R.layout.headview_have_nothing, null)
        mRlNothing = view.findViewById<RelativeLayout>(R.id.rl_nothing)!!
        // Not selectable, so tapping the empty-state header does nothing.
        pull_to_refresh_list_view.refreshableView.addHeaderView(view, null, false)
    }

    /**
     * The adapter must exist before the header and list are wired up. The header is added before
     * the adapter is assigned, since older ListView versions reject headers added after
     * setAdapter.
     */
    fun initView() {
        baseMsgListAdapter = iMessageListAction.createAdapter()
        initHeadView()
        pull_to_refresh_list_view.refreshableView.dividerHeight=0
        pull_to_refresh_list_view.refreshableView.adapter =  baseMsgListAdapter
        pull_to_refresh_list_view.setOnRefreshListener(object : PullToRefreshBase.OnRefreshListener<ListView> {
            override fun onRefresh(base: PullToRefreshBase<ListView>?) {
                // A pull only finishes the refresh animation. It does not reload the data.
                findNextInspectionTime()
            }

        })
    }

    /**
     * 异步方式读取数据库 并且 刷新列表
     */
    fun initData(){
        val loadingLayoutProxy = pull_to_refresh_list_view.loadingLayoutProxy
        val string = iMessageListAction.getActivityInstance()?.resources?.getString(R.string.common_loading_dataing)
        loadingLayoutProxy.setHeaderUpdateText(string)
        val loadingLayoutProxy1 = pull_to_refresh_list_view.loadingLayoutProxy
        loadingLayoutProxy1.setTextTypeface(Typeface.createFromAsset(UIUtils.getContext().assets, "fonts/Cyrillic.ttf"))
        iMessageListAction.showZXQPrgDialog()

        // The query runs off the main thread. The dialog, header and list are updated on the main
        // thread only after it finishes.
        ThreadUtils.runOnIoThreadWithMainCallBack(object : ThreadUtils.ThreadAction {

            //1.耗时操作
            override fun ioAction() {
                iMessageListAction.queryInfoBeanFromDb()
            }

            //2.UI变化
            override fun mainAction() {
                iMessageListAction.dismissZXQPrgDialog()
                refreshHeadView()
                refreshListView()
            }
        })
    }

    open fun refreshHeadView() {

    }


    /**
     * Clearing and refilling the same list keeps the adapter's first reference valid. The
     * empty-state header follows messageInfoBeanList.
     */
    open fun refreshListView() {
        haveNothing(messageInfoBeanList.isEmpty())
        messageListAdapterBean.clear()
        messageListAdapterBean.addAll(messageInfoBeanList)
        baseMsgListAdapter.updateData(messageListAdapterBean)
    }

    fun findNextInspectionTime() {
        messageInfoRefreshComplete()
    }

    fun messageInfoRefreshComplete() {
        val loadingLayoutProxy = pull_to_refresh_list_view.loadingLayoutProxy
        loadingLayoutProxy.setHeaderUpdateText(iMessageListAction.getActivityInstance()?.getString(R.string.common_loading_dataing))

        pull_to_refresh_list_view.onRefreshComplete()
    }

    fun haveNothing(nothing: Boolean) {
        mRlNothing.visibility = if (nothing) View.VISIBLE else View.GONE
    }

    fun onFinish() {
        iMessageListAction.updateUnReadAsync()
    }

    /**
     * Removing through the iterator avoids a concurrent-modification error. When this returns, the
     * list is empty.
     */
    fun closeAllDeleteView() {
        val iterator = mSdvList.listIterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            next.close()
            iterator.remove()
        }
    }


    /**
     * At most one delete view is tracked as open. Reopening the tracked one changes nothing, and
     * close events are ignored.
     */
    fun onDeleteViewChange(open: Boolean, deleteView: MessageDeleteView) {
        if (open) {
            if (mSdvList.contains(deleteView))
                return
            closeAllDeleteView()
            mSdvList.add(deleteView)
        }
    }

    fun onDeleteClick(messageInfoBean: MessageInfoBean) {
        iMessageListAction.showZXQPrgDialog()
        val msgType = messageInfoBean.msg_type
        ThreadUtils.runOnIoThreadWithMainCallBack(object : ThreadUtils.ThreadAction {
            override fun ioAction() {
                // The database row is removed only when an activity is available. The in-memory
                // entry is removed either way.
                iMessageListAction.getActivityInstance()?.let { MessageDao.deleteById(it.contentResolver, messageInfoBean.id) }
            }

            override fun mainAction() {
                // Removal uses equality on the bean that was tapped.
                messageInfoBeanList.remove(messageInfoBean)
                iMessageListAction.dismissZXQPrgDialog()
                closeAllDeleteView()
                if (messageInfoBeanList.size <= 1) {
                    haveNothing(true)
                }
                refreshListView()
                val dataRecord: IDataRecordManager = Framework.getDataRecord()
                val builder: IDataRecordBuilder = Framework.getDataRecord().buildManager()
                builder.type("2")
                dataRecord.commitEvent("", "noti_cancel", builder.build())
            }
        })
    }

    interface IMessageListAction{
        /**
         * 子类提供具体adapter对象
         */
        fun createAdapter(): BaseMsgListAdapter
        /**
         * 获取Activity实例对象
         */
        fun getActivityInstance(): FragmentActivity?
        /**
         * 提供Ui  显示加载框
         */
        fun showZXQPrgDialog()
        /**
         * 提供Ui  取消加载框
         */
        fun dismissZXQPrgDialog()
        /**
         * 从数据库查询需要显示数据
         */
        fun queryInfoBeanFromDb()
        /**
         * 异步方式更新 未读数量
         */
        fun updateUnReadAsync()
    }

    abstract class BaseMsgListAdapter(val baseMessageListView: BaseMessageListView) : BaseAdapter() {
        var messageBeanList: List<MessageInfoBean> = baseMessageListView.messageListAdapterBean

        override fun getItem(position: Int): MessageInfoBean {
            return messageBeanList[position]
        }

        /**
         * Row ids come from the message id rather than the position.
         */
        override fun getItemId(position: Int): Long {
            return messageBeanList[position].id.toLong()
        }

        override fun getCount(): Int {
            return messageBeanList.size
        }

        fun updateData(mIntelligenceList: MutableList<MessageInfoBean>) {
            this.messageBeanList = mIntelligenceList
            this.notifyDataSetChanged()
        }
    }


}

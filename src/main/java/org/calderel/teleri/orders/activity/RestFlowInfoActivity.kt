/*
 * Shows the remaining data of the current vehicle's music or Wi-Fi data packets in a
 * pull-to-refresh list. onCreate reads the packet category from the intent, builds the list with a
 * hidden "no data" header, and starts a load; each pull repeats the load. BMFlowManager reports
 * back through a listener, and the chosen category's packets go to refreshList, which toggles the
 * header and pushes the list into RestFlowInfoAdapter. Every request id is kept so that onDestroy
 * can hand them all back for cancellation.
 */
package org.calderel.teleri.orders.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.flow.BMFlowManager
import com.cyderen.sdk.flow.bean.RestFlowInfoBean
import com.cyderen.sdk.flow.listener.OnRestFlowInfoListener
import com.handmark.pulltorefresh.library.PullToRefreshListView

import org.calderel.teleri.R
import org.calderel.teleri.core.Framework
import org.calderel.teleri.core.ex.OnErrorResponse
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.ui.base.SimpleBaseActivity
import org.calderel.teleri.ui.utils.DateUtils

/**
 * 流量余量明细
 */
class RestFlowInfoActivity : SimpleBaseActivity() {
    private lateinit var mRlNothing: RelativeLayout
    private lateinit var restFlowInfoAdapter: RestFlowInfoAdapter
    /**
     * A value of 1 selects the music packets and 2 the Wi-Fi packets. Any other value, including
     * the 0 default when the extra is absent, only logs a warning and leaves the list as it was.
     */
    private var dataType: Int = 0
    /**
     * Starts as the list handed to the adapter; refreshList later replaces it with the list from a
     * response.
     */
    private var flowPacketUsedDetailsRespDtos: MutableList<RestFlowInfoBean.ResultObjBean.FlowPacketUsedDetailsRespDtosBean> = mutableListOf()
    /**
     * Holds one id per load; ids are only removed in onDestroy, so they build up with every
     * refresh.
     */
    private val mRequestIdList = mutableListOf<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rest_flow_info)

        title = "余量明细"
        dataType = intent.getIntExtra("OrderConstants.order_data_type", 0)
        initViews()
        loadDataFlow()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mRequestIdList.isNotEmpty()) {
            // Hands all ids gathered by loadDataFlow to the flow service for cancellation, then
            // forgets them.
            BMFlowManager.bindService().cancelFlowRequestList(mRequestIdList)
            mRequestIdList.clear()
        }
    }

    fun initViews() {
        mBack = findViewById<ImageView>(R.id.back)
        mBack.setOnClickListener { finish() }

        initHeadView()
        initListView()
    }

    fun initListView() {
        val listView = findViewById<PullToRefreshListView>(R.id.pull_to_refresh_list_view).refreshableView
        listView.dividerHeight = 0
        flowPacketUsedDetailsRespDtos.clear()
        // The adapter first shares this same list instance with the field; later data reaches it
        // through updateData.
        restFlowInfoAdapter = RestFlowInfoAdapter(flowPacketUsedDetailsRespDtos, this)
        findViewById<PullToRefreshListView>(R.id.pull_to_refresh_list_view).refreshableView.adapter = restFlowInfoAdapter
        findViewById<PullToRefreshListView>(R.id.pull_to_refresh_list_view).setOnRefreshListener { loadDataFlow() }
    }

    fun initHeadView() {
        val headView = View.inflate(this, R.layout.headview_no_data, null)
        mRlNothing = headView.findViewById(R.id.rl_nothing)

        val listView = findViewById<PullToRefreshListView>(R.id.pull_to_refresh_list_view).refreshableView
        // Added as a non-selectable header before the adapter is set; it holds the "no data"
        // layout, which stays hidden until a response comes back empty or missing.
        listView.addHeaderView(headView, null, false)
        mRlNothing.visibility = View.GONE
    }

    fun loadDataFlow() {
        LogUtils.i("loadDataFlow")
        startRefreshLoading()
        // Queries by the current account's vin; the returned request id is stored so onDestroy can
        // cancel it.
        val restFlowInfo = BMFlowManager.bindService().getRestFlowInfo(Framework.getAccountInject().getVin(), object : OnRestFlowInfoListener {
            override fun onSuccess(RestFlowInfoBean: RestFlowInfoBean) {
                // Stops the pull indicator on success, just as onFailed does on failure.
                findViewById<PullToRefreshListView>(R.id.pull_to_refresh_list_view).onRefreshComplete()
                // Any null step in the result chain passes null to refreshList, which then shows
                // the empty state.
                when (dataType) {
                    1 -> {
                        refreshList(RestFlowInfoBean.getResultObj()?.getMusic()?.getFlowPacketUsedDetailsRespDtos())
                    }
                    2 -> {
                        refreshList(RestFlowInfoBean.getResultObj()?.getWifi()?.getFlowPacketUsedDetailsRespDtos())
                    }
                    else -> {
                        LogUtils.w(dataType.toString() + " is wrong type")
                    }
                }
            }

            override fun onFailed(apiException: ApiException) {
                findViewById<PullToRefreshListView>(R.id.pull_to_refresh_list_view).onRefreshComplete()
                LogUtils.i("ApiException:" + apiException.message)
                // Passes the failure to the shared error handler; the list keeps its previous
                // contents.
                OnErrorResponse.getInstance().accept(apiException)
            }
        })
        mRequestIdList.add(restFlowInfo)
    }

    fun refreshList(flowPacketUsedDetailsRespDtos: MutableList<RestFlowInfoBean.ResultObjBean.FlowPacketUsedDetailsRespDtosBean>?) {
        // Null and empty both show the "no data" header, but only null clears the list held in the
        // field.
        if (flowPacketUsedDetailsRespDtos != null) {
            this.flowPacketUsedDetailsRespDtos = flowPacketUsedDetailsRespDtos
            haveNothing(flowPacketUsedDetailsRespDtos.isEmpty())
            refreshListView(flowPacketUsedDetailsRespDtos)
        } else {
            // Clears the list currently held, which may be the list from the previous response.
            this.flowPacketUsedDetailsRespDtos.clear()
            haveNothing(true)
            refreshListView(this.flowPacketUsedDetailsRespDtos)
        }
    }

    fun haveNothing(empty: Boolean) {
        mRlNothing.visibility = if (empty) View.VISIBLE else View.GONE
    }

    fun refreshListView(flowPacketUsedDetailsRespDtos: List<RestFlowInfoBean.ResultObjBean.FlowPacketUsedDetailsRespDtosBean>) {
        restFlowInfoAdapter.updateData(flowPacketUsedDetailsRespDtos)
    }

    fun startRefreshLoading() {
        val mPullLayout = findViewById<PullToRefreshListView>(R.id.pull_to_refresh_list_view).getLoadingLayoutProxy()
        // Only changes the pull header's label text to the loading message.
        mPullLayout.setHeaderUpdateText("加载中...")
    }

    class RestFlowInfoAdapter(var flowPacketUsedDetailsRespDtos: List<RestFlowInfoBean.ResultObjBean.FlowPacketUsedDetailsRespDtosBean>, var activity: RestFlowInfoActivity) : BaseAdapter() {
        override fun getCount(): Int {
            return flowPacketUsedDetailsRespDtos.size
        }

        override fun getItem(position: Int): RestFlowInfoBean.ResultObjBean.FlowPacketUsedDetailsRespDtosBean? {
            // Out-of-range positions give null instead of throwing.
            return if (position >= 0 && position < flowPacketUsedDetailsRespDtos.size) flowPacketUsedDetailsRespDtos[position] else null
        }

        override fun getItemId(position: Int): Long {
            val item = getItem(position)
            // Ids come from the item's hashCode, or 0 when the position is out of range.
            return (item?.hashCode() ?: 0).toLong()
        }

        fun updateData(flowPacketUsedDetailsRespDtos: List<RestFlowInfoBean.ResultObjBean.FlowPacketUsedDetailsRespDtosBean>) {
            this.flowPacketUsedDetailsRespDtos = flowPacketUsedDetailsRespDtos
            notifyDataSetChanged()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var mHolder: InfoViewHolder? = null
            var retView: View? = null
            // Recycles rows: a new row is inflated and its views are cached in an InfoViewHolder
            // stored as the tag, while a reused row reads that holder back from its tag.
            if (null == convertView) {
                mHolder = InfoViewHolder()
                retView = View.inflate(activity, R.layout.item_rest_flow_info, null)
                mHolder.flow_title = retView!!.findViewById(R.id.flow_title)
                mHolder.flow_progress = retView.findViewById(R.id.flow_progress)
                mHolder.tv_description = retView.findViewById(R.id.tv_description)
                mHolder.tv_last_day = retView.findViewById(R.id.tv_last_day)
                retView.tag = mHolder
            } else {
                retView = convertView
                mHolder = convertView.tag as InfoViewHolder
            }
            bindHolder(mHolder!!, flowPacketUsedDetailsRespDtos[position], flowPacketUsedDetailsRespDtos.size - 1 == position)
            return retView as View
        }

        fun bindHolder(mHolder: InfoViewHolder, FPUDRBean: RestFlowInfoBean.ResultObjBean.FlowPacketUsedDetailsRespDtosBean, last: Boolean) {
            mHolder.flow_title?.text = FPUDRBean.flowPacketName
            mHolder.flow_progress?.progress = calFlowProgress(FPUDRBean)

            // 格式化字符串
            val descStr = "剩余流量：" + "<font color=\"#333333\">" + FPUDRBean.visualizationRest + "</font>" + "/" + FPUDRBean.visualizationTotal
            mHolder.tv_description?.text = Html.fromHtml(descStr)
            // The expiry time is formatted by DateUtils and followed by a fixed suffix.
            mHolder.tv_last_day?.text = calLastDay(FPUDRBean)  + "失效"
        }

        fun calLastDay(FPUDRBean: RestFlowInfoBean.ResultObjBean.FlowPacketUsedDetailsRespDtosBean): String {
            var t = DateUtils.getYYMMddHHmmFormat(FPUDRBean.expireDateTime)
            return t
        }

        fun calFlowProgress(flowPacketUsedDetailsRespDtosBean: RestFlowInfoBean.ResultObjBean.FlowPacketUsedDetailsRespDtosBean): Int {
            var progress = 0
            // Computes the percentage still left. Types other than 1 and 2, or a missing or zero
            // total, leave the result at 0.
            when (flowPacketUsedDetailsRespDtosBean.flowType) {
                1 //流量型
                -> if (flowPacketUsedDetailsRespDtosBean.rest != null && flowPacketUsedDetailsRespDtosBean.total != null && flowPacketUsedDetailsRespDtosBean.total != 0.0f) {
                    // Float division truncated by toInt; for example, rest 250.0 and total 1000.0
                    // give 25.
                    progress = (100 * flowPacketUsedDetailsRespDtosBean.rest!! / flowPacketUsedDetailsRespDtosBean.total!!).toInt()
                }
                2 //时间型
                -> if (flowPacketUsedDetailsRespDtosBean.totalTime != 0L) {
                    // For example, restTime 30 and totalTime 120 give 3000 / 120 = 25.
                    progress = (100 * flowPacketUsedDetailsRespDtosBean.restTime / flowPacketUsedDetailsRespDtosBean.totalTime).toInt()
                }
                else -> {
                }
            }
            return progress
        }

        class InfoViewHolder {
            var flow_title: TextView? = null
            var tv_last_day: TextView? = null
            var flow_progress: ProgressBar? = null
            var tv_description: TextView? = null
        }
    }

    companion object

}

/*
 * Shows a grid of data-flow goods specs with their prices and the remaining flow, and places an
 * order for the selected spec. onCreateView inflates and wires the page, onActivityCreated
 * subscribes to the host's flow LiveData, and onResume calls reload, which calls checkNetwork and
 * then getGoodsList. A successful goods load fills currentGoodsBean, goodsSpec and selectSpec,
 * then drives setDespaiction, setNetData and setPrice. The buy button's tag records whether goods
 * are loaded, and buyExchange reads it before orderCreate may run. Subclasses supply the flow
 * type, category, title, icon, page name and the parsing of remaining-flow data.
 */
package org.calderel.teleri.orders.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.flow.BMFlowManager
import com.cyderen.sdk.flow.bean.GetGoodsListInfoBean
import com.cyderen.sdk.flow.bean.GoodsBean
import com.cyderen.sdk.flow.bean.GoodsSpecBean
import com.cyderen.sdk.flow.bean.RestFlowInfoBean
import com.cyderen.sdk.flow.listener.OnGoodListsInfoInfoListener
import com.cyderen.sdk.flow.service.IFlowService

import io.reactivex.functions.Consumer

import java.text.DecimalFormat

import org.calderel.teleri.R
import org.calderel.teleri.core.Framework
import org.calderel.teleri.core.ex.OnErrorResponse
import org.calderel.teleri.core.net.exception.ErrorResponseException
import org.calderel.teleri.core.utils.Json
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.core.utils.NetUtil
import org.calderel.teleri.global.MagicConstant
import org.calderel.teleri.model.request.orders.MusicOrderCreateRequest
import org.calderel.teleri.orders.activity.DataFlowActivity
import org.calderel.teleri.orders.activity.PersonalCenterConfirmOrderActivity
import org.calderel.teleri.orders.activity.RestFlowInfoActivity
import org.calderel.teleri.orders.bean.OrderCreateData
import org.calderel.teleri.ui.base.SimpleBaseFragment
import org.calderel.teleri.ui.utils.UIUtils
import org.calderel.teleri.widget.GridViewUsedInScrollView

/**
 * 流量商品展示与下单的基类
 */
abstract class FlowFragment : SimpleBaseFragment() {
    /**
     * Set by setPrice from the "10" entry of the base price. It is cleared to an empty string when
     * that key is absent.
     */
    private var zxqPrice: String? = ""
    /**
     * Set by setPrice from the "11" entry of the base price. It is cleared to an empty string when
     * that key is absent.
     */
    private var rmbPrice: String? = ""
    /**
     * Holds the discount price's "11" entry. It stays empty when there is no discount map, and the
     * two branches without "11" leave it unchanged.
     */
    private var rmbDiscountPrice: String? = ""
    /**
     * Assigned only in getGoodsList's success path, from the first goods item. orderCreate reads
     * it, so ordering must wait until the buy button's tag is true.
     */
    lateinit var currentGoodsBean: GoodsBean
    /**
     * The specs of currentGoodsBean, which back the grid. It is assigned before the grid gets an
     * adapter, so grid clicks can only see an initialized list.
     */
    lateinit var goodsSpec: List<GoodsSpecBean>
    /**
     * The spec that will be ordered. It starts as the first spec after a load, and each grid click
     * replaces it.
     */
    lateinit var selectSpec: GoodsSpecBean
    /**
     * Assigned in onCreateView and readable but not writable outside the class. Every view lookup
     * in this class goes through it, so no method may run before onCreateView.
     */
    lateinit var rootView: View
        private set
    private lateinit var btn_set_network: View
    private lateinit var btn_reload: View
    /**
     * Keeps each request id returned by getGoodsList until onDestroy. Ids are never removed when a
     * request completes, so the list grows with each reload.
     */
    private val mRequestIdList = mutableListOf<Int>()

    /**
     * 获取流量类型
     */
    abstract fun getDataFlowType():Int

    abstract fun getCatId(): IFlowService.GoodsCat

    abstract fun getTitle(): String

    abstract fun getMusicIconRes(): Int

    /**
     * resetDataFlow runs before any data arrives, so the page first shows the default
     * remaining-flow text and zero progress.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = initView(inflater, container)
        initData(rootView)
        setPageName(getDataRecordPageName())
        resetDataFlow()
        return rootView
    }

    /**
     * Every return to the foreground reloads the goods and asks the host activity to refresh its
     * flow data.
     */
    override fun onResume() {
        super.onResume()
        reload()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every request id collected by getGoodsList, so callbacks that would touch
        // rootView are not delivered after destruction.
        if (mRequestIdList.size>0) {
            BMFlowManager.bindService().cancelFlowRequestList(mRequestIdList)
            mRequestIdList.clear()
        }
    }

    abstract fun getDataRecordPageName(): String

    fun initData(rootView: View) {
        // The click only forwards to buyExchange. That method checks the network and whether goods
        // are loaded before it creates an order.
        rootView.findViewById<Button>(R.id.btn_buy_exchange).setOnClickListener {
            buyExchange()
        }

        btn_set_network = rootView.findViewById(R.id.btn_set_network)
        btn_set_network.setOnClickListener {
            // 24 is the request code for the system settings screen. onActivityResult branches
            // only on result codes 101 and 102.
            setNetWork(24)
        }

        btn_reload = rootView.findViewById(R.id.btn_reload)

        btn_reload.setOnClickListener {
            reload()
        }

        val gvDataFlow = rootView.findViewById<GridViewUsedInScrollView>(R.id.gv_dataflow)
        // Analytics are recorded first. A new adapter is then built with the clicked index, so
        // getView repaints the highlight, and the price, description and scope views are updated
        // from the same spec.
        gvDataFlow.setOnItemClickListener { _, _, position, _ ->
            Framework.getDataRecord().ctrlClicked("person_account", "acc_traffic")
            activity?.let {
                // Replacing the adapter rather than notifying it is how the highlighted position
                // changes, because DataflowAdapter keeps position as a fixed constructor value.
                val dataflowAdapter = DataflowAdapter(it, goodsSpec, position)
                val gv = rootView.findViewById<GridViewUsedInScrollView>(R.id.gv_dataflow)
                gv.adapter = dataflowAdapter
                selectSpec = goodsSpec[position]
                setPrice(goodsSpec[position])

                //描述
                setDespaiction(goodsSpec[position])

                //流量范围scope
                val tv_scope = rootView.findViewById<TextView>(R.id.tv_scope)
                tv_scope.text = goodsSpec[position].scope
            }
        }

        val tv_query_margin = rootView.findViewById<TextView>(R.id.tv_query_margin)
        tv_query_margin.setOnClickListener {
            val intent = Intent(activity, RestFlowInfoActivity::class.java)
            // The extra key is the literal string "OrderConstants.order_data_type". The receiving
            // activity must read that exact string.
            intent.putExtra("OrderConstants.order_data_type",getDataFlowType())
            startActivity(intent)
        }
    }



    /**
     * The position parameter is the highlighted index, fixed for this adapter's lifetime. It is
     * distinct from the position argument of getView, which is the row being drawn.
     */
    inner class DataflowAdapter(val context: Context, val list: List<GoodsSpecBean>, val position: Int) : BaseAdapter() {

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Any {
            return list[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var holder: ViewHolder
            var view = convertView
            // A new formatter is created on every getView call. With "#0.00", 9.9 becomes "9.90"
            // and 12 becomes "12.00".
            val df = DecimalFormat("#0.00")
            // When convertView is null, a row is inflated and its views are cached in a ViewHolder
            // on the tag. A recycled row reuses the cached holder instead.
            if (convertView == null) {
                holder = ViewHolder()
                view = LayoutInflater.from(context).inflate(R.layout.item_gv_dataflow, null)!!
                holder.tvNum = view.findViewById<View>(R.id.tv_data_flow_num) as TextView
                holder.ll = view.findViewById<View>(R.id.ll_data_flow_num) as LinearLayout
                holder.tvPrice = view.findViewById<View>(R.id.tv_data_Price) as TextView
                view.tag = holder
            } else {
                holder = view?.tag as ViewHolder
            }
            // Only the first specification entry's spec_value is shown as the amount. An empty
            // specification list throws here.
            holder.tvNum!!.text = "" + list[position].specification[0].spec_value

            // The discount price is preferred over the base price. Key "11" is formatted
            // "#0.00": "11:9.9" shows as "9.90" followed by the yuan string. Without "11", the
            // "10" value is shown as is.
            if (list[position].discountprice != null && !TextUtils.isEmpty(list[position].discountprice)) {
                val map = parserPrice(list[position].discountprice)
                holder.tvPrice!!.text = map?.get("11")?.let { df.format(it.toDouble()) + resources.getString(R.string.rmb_yuan) } ?: map?.get("10") ?: ""
            } else if (list[position].price != null && !TextUtils.isEmpty(list[position].price)) {
                val map = parserPrice(list[position].price)
                holder.tvPrice!!.text = map?.get("11")?.let { df.format(it.toDouble()) + resources.getString(R.string.rmb_yuan) } ?: map?.get("10") ?: ""
            }

            // The row matching the adapter's fixed position gets the pressed background and teal
            // text. Every other row is reset to the normal background and grey, which matters
            // because rows are recycled.
            if (this.position == position) {
                holder.ll!!.background = resources.getDrawable(R.drawable.person_center_bg_liuliang_press)
                holder.tvNum!!.setTextColor(Color.parseColor("#FF13D9C9"))
                holder.tvPrice!!.setTextColor(Color.parseColor("#FF13D9C9"))
            } else {
                holder.ll!!.background = resources.getDrawable(R.drawable.person_center_bg_liuliang_nor)
                holder.tvNum!!.setTextColor(Color.parseColor("#FF666666"))
                holder.tvPrice!!.setTextColor(Color.parseColor("#FF666666"))

            }
            return view!!
        }

    }

    //    初始化view
    fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view to the container itself.
        val view = inflater.inflate(R.layout.fragment_music_entertainment, container, false)
//        设置音乐背景
        view.findViewById<ImageView>(R.id.imv_music).setBackgroundResource(getMusicIconRes())
        view.findViewById<ImageView>(R.id.imv_music).visibility = View.VISIBLE
//        音乐标题
        view.findViewById<TextView>(R.id.tv_music_flow).text = getTitle()
        view.findViewById<TextView>(R.id.tv_music_flow).visibility = View.VISIBLE
        return view
    }

    /**
     * Caches the three views of a grid row, so a recycled row does not repeat its findViewById
     * calls.
     */
    class ViewHolder {
        var tvNum: TextView? = null
        var tvPrice: TextView? = null
        var ll: LinearLayout? = null
    }

    fun buyExchange() {
//        判断网络是否可用
        if (!NetUtil.isNetWorkConnected()) {
            UIUtils.shortToast(R.string.network_disconnected)
        } else {
//        网络可用
//        查询orderCreate数据
            val btnBuyExchange = rootView.findViewById<Button>(R.id.btn_buy_exchange)
            // The tag is true only after getGoodsList succeeded with at least one goods item that
            // has specs. Null or false shows a toast, which guarantees selectSpec and
            // currentGoodsBean are set before orderCreate reads them.
            if (btnBuyExchange.tag != true) {
//                请先获取流量，再购买
                UIUtils.shortToast(R.string.no_data_quantity)
            } else {
                orderCreate()
            }
        }

    }

    fun setNetWork(requestCode: Int) {
        startActivityForResult(Intent(Settings.ACTION_SETTINGS), requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches on resultCode, not on requestCode. 101 always finishes the host activity. 102
        // finishes it only when the returned extra "isSuccess" equals "isSuccess".
        when (resultCode) {
            101 -> activity!!.finish()
            102 -> {
                if ("isSuccess" == data!!.getStringExtra("isSuccess")) {
                    activity!!.finish()
                }
            }
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Subscribes here rather than in onCreateView because it needs the host activity, which
        // must be a DataFlowActivity for any update to arrive.
        getFlowLiveData()
    }

    /**
     * 检查网络并展示相应界面
     */
    fun checkNetwork(){
        //数据请求
        if (NetUtil.isNetWorkConnected()) {
            // Goods are requested only when connected. Either way, the no-network view is toggled
            // to match the current state.
            getGoodsList()
            rootView.findViewById<View>(R.id.view_no_net).visibility = View.GONE
        } else {
            rootView.findViewById<View>(R.id.view_no_net).visibility = View.VISIBLE
        }
    }

    /**
     * 页面重新加载
     */
    fun reload(){
        // The host's loadFlowData feeds the LiveData observed in getFlowLiveData. That is how a
        // reload also refreshes the remaining-flow bar.
        checkNetwork()
        //获取剩余流量
        if (NetUtil.isNetWorkConnected() && activity is DataFlowActivity) {
            (activity as DataFlowActivity).loadFlowData()
        }
    }

    /**
     * 获取剩余流量
     */
    fun getFlowLiveData(){
        if (activity is DataFlowActivity) {
            (activity as DataFlowActivity).getFlowLiveData().observe(this) {
                if (it!=null) {
                    val pair = parseFlowData(it)
                    if (pair!=null) {
                        val tvLeftData = rootView.findViewById<TextView>(R.id.tv_left_data)
                        // The pair's second value is the display text; "0M" is shown as "- - ".
                        // For example, Pair(40, "1.2G") shows the default prefix followed by
                        // "1.2G" and sets the progress to 40.
                        tvLeftData.text = resources.getString(R.string.default_left_flow1) + if ( TextUtils.equals("0M",pair.second)) "- - " else pair.second
                        val flowProgressBar = rootView.findViewById<ProgressBar>(R.id.flow_progress)
                        flowProgressBar.progress = pair.first
                        // Returning here skips resetDataFlow. A null value, or a null result from
                        // parseFlowData, reaches the reset instead.
                        return@observe
                    }
                }
                resetDataFlow()
            }
        }
    }

    /**
     * 设置流量数据为默认
     */
    fun resetDataFlow(){
        val tvLeftData = rootView.findViewById<TextView>(R.id.tv_left_data)
        tvLeftData.text = resources.getString(R.string.default_left_flow)
        val flowProgressBar = rootView.findViewById<ProgressBar>(R.id.flow_progress)
        flowProgressBar.progress = 0
    }


    /**
     * 解析价格
     */
    fun parserPrice(price: String?): HashMap<String, String>? {
        // Null or empty input gives null rather than an empty map. setPrice's price!! therefore
        // throws when a spec has no base price.
        if (price == null || price == "") {
            return null
        }
        val map = HashMap<String, String>()
        // Input like "10:500|11:9.9" becomes {10=500, 11=9.9}. A repeated key keeps its last
        // value.
        if (price.contains("|")) {
            val strs = price.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (str in strs) {
                // Each segment needs a colon followed by a non-empty value. Because trailing empty
                // parts are dropped, "11:" leaves one element and indexing split[1] throws.
                val split = str.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                map[split[0]] = split[1]
            }
        } else {
            val split = price.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            map[split[0]] = split[1]
        }
        return map
    }


    @SuppressLint("SetTextI18n")
    fun getGoodsList() {
        val catId = getCatId()
        // The loading dialog is closed in both callbacks. The request id is stored after the call
        // returns, so onDestroy can cancel it.
        showLoadingDialog()
        val flowService = BMFlowManager.bindService()
        val requestId = flowService.getGoodLists(catId, Framework.getAccountInject().vin, object : OnGoodListsInfoInfoListener {

            override fun onSuccess(goodsListData: GetGoodsListInfoBean) {
                closeLoadingDialog()
                val btnBuyExchange = rootView.findViewById<Button>(R.id.btn_buy_exchange)
                // Set to true before the emptiness check, then back to false when no usable goods
                // exist. Only a non-empty result leaves it true.
                btnBuyExchange.tag = true

                val goods = goodsListData.goods
                // Only the first goods item is used, and only when it has at least one spec.
                // Otherwise the lateinit fields keep their previous values, or stay uninitialized.
                if (goods.isEmpty() || goods[0].goodsSpec.isEmpty()) {
                    btnBuyExchange.tag = false
                    return
                }
                val goodsBean = goods[0]
                currentGoodsBean = goodsBean
                goodsSpec = goodsBean.goodsSpec

                // Defaults the selection to the first spec. setNetData(0, …) highlights the same
                // index, so the grid and the price views agree.
                selectSpec = goodsSpec[0]

                //产品演示
                val tv_product_presentation = rootView.findViewById<TextView>(R.id.tv_product_presentation)
                tv_product_presentation.text = resources.getString(R.string.product_presentation) + currentGoodsBean.description

                setDespaiction(selectSpec)
                setNetData(0, selectSpec)
                setPrice(selectSpec)
            }

            override fun onFailed(apiException: ApiException) {
                closeLoadingDialog()
                val btnBuyExchange = rootView.findViewById<Button>(R.id.btn_buy_exchange)
                btnBuyExchange.tag = false
                OnErrorResponse.getInstance().accept(apiException)
            }
        })

        mRequestIdList.add(requestId)
    }


    fun orderCreate() {
        showLoadingDialog()
        val btnBuyExchange = rootView.findViewById<Button>(R.id.btn_buy_exchange)
        // Disabling the button blocks a second order while this request is pending. Both the
        // success and error consumers enable it again.
        btnBuyExchange.isEnabled = false
        val gsId = selectSpec.gsId
        val gversion = currentGoodsBean.gversion
        //音乐
        MusicOrderCreateRequest(gsId, gversion)
                .subscribe(Consumer {

                    closeLoadingDialog()
                    val btnBuyExchange = rootView.findViewById<Button>(R.id.btn_buy_exchange)
                    btnBuyExchange.isEnabled = true
                    try {
                        // A response that fails to parse is only logged. The button is already
                        // enabled and the dialog closed, so the page simply stays open.
                        var data = Json.from(it, OrderCreateData::class.java)
                        if (data!=null) {
                            var pay_order_id = data.pay_order_id
                            var uoId = data.uoId
                            val intent = Intent(UIUtils.getContext(), PersonalCenterConfirmOrderActivity::class.java)
                            intent.putExtra(MagicConstant.PAY_ORDER_ID, pay_order_id)
                            intent.putExtra(MagicConstant.UO_ID, uoId)
                            intent.putExtra(MagicConstant.GOODS_CAT_ID, getCatId().value)
                            intent.putExtra(MagicConstant.GOODS_FLOW_ITEM, selectSpec)
                            // Request code 101 identifies the order confirmation screen.
                            // onActivityResult reacts to result codes instead.
                            startActivityForResult(intent, 101)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtils.w(e.toString())
                    }

                }, Consumer {
                    val btnBuyExchange = rootView.findViewById<Button>(R.id.btn_buy_exchange)
                    btnBuyExchange.isEnabled = true
                    closeLoadingDialog()
                    // Only ErrorResponseException is passed to OnErrorResponse. Other failures
                    // just restore the button and the dialog, with no message.
                    if (it is ErrorResponseException) {
                        OnErrorResponse.getInstance().accept(it)
                    }
                })
    }


    /**
     * 设置描述
     */
    fun setDespaiction(goodsSpecBean: GoodsSpecBean) {
        val specification = goodsSpecBean.specification
        var despaiction = ""
        // The text is built only when there are exactly two specification entries, as
        // "value0：value1" with a full-width colon. Any other count clears it to an empty string.
        if (specification.size == 2) {
            despaiction = specification[0].spec_value + "：" + specification[1].spec_value
        }

        val tvDataFlowDescription = rootView.findViewById<TextView>(R.id.tv_dataflow_description)
        tvDataFlowDescription.text = despaiction
    }

    /**
     * Builds the adapter with the given index highlighted and shows the passed spec's scope. It
     * uses goodsSpec, so that field must already be set.
     */
    fun setNetData(position: Int, selectSpec: GoodsSpecBean) {
        activity!!.let {
            val dataflowAdapter = DataflowAdapter(it, goodsSpec, position)
            val gv = rootView.findViewById<GridViewUsedInScrollView>(R.id.gv_dataflow)
            gv.adapter = dataflowAdapter

            //流量范围scope
            val tv_scope = rootView.findViewById<TextView>(R.id.tv_scope)
            tv_scope.text = selectSpec.scope
        }

    }

    /**
     * Layout depends on the base price's keys. The discount map only fills tv_discountprice_number
     * from its "11" entry. For example, price "10:500|11:9.9" with discount "11:8.8" shows 8.8,
     * then "9.9元" struck through, then tv_or, then 500.
     */
    fun setPrice(goodsSpecBean: GoodsSpecBean) {

        val discountprice = goodsSpecBean.discountprice
        val price = parserPrice(goodsSpecBean.price)
        var map: HashMap<String, String>? = null

        val set = price!!.keys
        // With a discount, the base price and its sign shrink to 12sp grey with strike-through.
        // Without one, they return to 15sp dark with no strike flag, because the paint flags
        // persist on the reused views.
        if (discountprice != null && !TextUtils.isEmpty(discountprice)) {
            rootView.findViewById<TextView>(R.id.tv_discountprice_number_sign).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.tv_discountprice_number).visibility = View.VISIBLE

            rootView.findViewById<TextView>(R.id.tv_price_number).textSize = 12f
            rootView.findViewById<TextView>(R.id.tv_price_number).setTextColor(Color.parseColor("#999999"))
            rootView.findViewById<TextView>(R.id.tv_price_number).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

            rootView.findViewById<TextView>(R.id.tv_price_number_sign).textSize = 12f
            rootView.findViewById<TextView>(R.id.tv_price_number_sign).setTextColor(Color.parseColor("#999999"))
            rootView.findViewById<TextView>(R.id.tv_price_number_sign).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

            map = parserPrice(goodsSpecBean.discountprice)
        } else {
            rootView.findViewById<TextView>(R.id.tv_discountprice_number_sign).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tv_discountprice_number).visibility = View.GONE

            rootView.findViewById<TextView>(R.id.tv_price_number_sign).textSize = 15f
            rootView.findViewById<TextView>(R.id.tv_price_number_sign).setTextColor(Color.parseColor("#ff333333"))
            rootView.findViewById<TextView>(R.id.tv_price_number_sign).paint.flags = Paint.ANTI_ALIAS_FLAG

            rootView.findViewById<TextView>(R.id.tv_price_number).setTextColor(Color.parseColor("#ff333333"))
            rootView.findViewById<TextView>(R.id.tv_price_number).textSize = 15f
            rootView.findViewById<TextView>(R.id.tv_price_number).paint.flags = Paint.ANTI_ALIAS_FLAG
        }

        // Both keys present: the "11" amount with 元 and the "10" score are both shown, joined by
        // tv_or.
        if (set.contains("11") && set.contains("10")) {
            rootView.findViewById<TextView>(R.id.tv_price_number).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.tv_price_number_sign).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tv_score).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.tv_or).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.tv_total_count).visibility = View.VISIBLE
            if (map != null) {
                rmbDiscountPrice = map["11"]
                rootView.findViewById<TextView>(R.id.tv_discountprice_number).text = rmbDiscountPrice
            } else {
                rmbDiscountPrice = ""
            }
            rmbPrice = price["11"]
            rootView.findViewById<TextView>(R.id.tv_price_number).text = rmbPrice + "元"
            zxqPrice = price["10"]
            rootView.findViewById<TextView>(R.id.tv_score).text = zxqPrice
        } else if (set.contains("11") && !set.contains("10")) {
            rootView.findViewById<TextView>(R.id.tv_price_number).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.tv_price_number_sign).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tv_score).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tv_or).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tv_total_count).visibility = View.GONE
            if (map != null) {
                rmbDiscountPrice = map["11"]
                rootView.findViewById<TextView>(R.id.tv_discountprice_number).text = rmbDiscountPrice
            } else {
                rmbDiscountPrice = ""
            }
            rmbPrice = price["11"]
            rootView.findViewById<TextView>(R.id.tv_price_number).text = rmbPrice + "元"
            zxqPrice = ""
        } else if (!set.contains("11") && set.contains("10")) {
            rootView.findViewById<TextView>(R.id.tv_price_number).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tv_price_number_sign).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tv_score).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.tv_or).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tv_total_count).visibility = View.VISIBLE
            rmbPrice = ""
            zxqPrice = price["10"]
            rootView.findViewById<TextView>(R.id.tv_score).text = zxqPrice
        } else {
            rootView.findViewById<TextView>(R.id.tv_price_number).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tv_price_number_sign).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tv_score).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.tv_or).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tv_total_count).visibility = View.VISIBLE
            rmbPrice = ""
            zxqPrice = ""
        }
    }

    /**
     * Subclasses turn the host's remaining-flow result into a progress value and display text.
     * Returning null makes the observer reset the bar to its defaults.
     */
    abstract fun parseFlowData(result: RestFlowInfoBean.ResultObjBean): Pair<Int, String>?

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}

/*
 * Shows the mall home screen: a banner carousel, up to three data-plan tiles, two hardware tiles
 * and a four-page tabbed pager, all filled by a MallContract presenter that calls back into the
 * View methods here. When offline, onCreate hands off to a no-network screen. Otherwise it loads
 * cached data and fires eight presenter requests, and dismissDialog counts their completions to
 * close the progress dialog and end pull-to-refresh. Tapping a plan tile asks the presenter for an
 * order, and stepToPayActivity then opens the confirm screen using the goods and spec lists stored
 * by addFlowData. While scrolling, a second tab indicator replaces the first once the first nears
 * the top of the window.
 */
package org.calderel.teleri.mall;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calderel.teleri.R;
import org.calderel.teleri.activity.NoNetworkActivity;
import org.calderel.teleri.bean.AdsBean;
import org.calderel.teleri.bean.AdsListBean;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.global.MagicConstant;
import org.calderel.teleri.mall.bean.MallBean;
import org.calderel.teleri.mall.bean.MallFlowBean;
import org.calderel.teleri.mall.mallview.MallFlowFrameLayout;
import org.calderel.teleri.mall.mallview.MallHardwareFrameLayout;
import org.calderel.teleri.mall.mallview.MallIndicator;
import org.calderel.teleri.orders.activity.DataFlowActivity;
import org.calderel.teleri.orders.activity.PersonalCenterConfirmOrderActivity;
import org.calderel.teleri.orders.bean.OrderCreateData;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.customlistener.OnItemClickListener;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.widget.ObservableScrollView;
import org.calderel.teleri.ui.widget.ZXQProgressDialog;
import org.calderel.teleri.utils.IntentUtil;

import ultra.ptr.PtrFrameLayout;
import ultra.ptr.footer.PtrBottomFooter;
import ultra.ptr.listener.OnLoadMoreListener;
import ultra.ptr.listener.OnRefreshListener;
import ultra.ptr.widget.PtrSimpleView2;

/**
 * Registered with ARouter under this path and acts as the presenter's view. Taps on tiles and
 * "more" buttons reach the onClick override below, which first defers to the base activity.
 */
@Route(path = "/mall/index")
public class ZebraMallActivity extends SimpleBaseActivity implements MallContract.View{

    /**
     * Created in initOtherView, shown for the initial load and for orders, and nulled in
     * onDestroy. showDialog recreates it if it is null.
     */
    private Dialog mProgressDialog;
    private MallContract.Presenter mMallPresenter;
    //轮播图
    private MallPanelFlashView mBannerView;
    //商品服务
    private MallFlowFrameLayout mFlow1;
    private MallFlowFrameLayout mFlow2;
    private MallFlowFrameLayout mFlow3;
    //硬件服务
    private MallHardwareFrameLayout mHardware1; //硬件1
    private MallHardwareFrameLayout mHardware2; //2
    //指示器
    MallIndicator mMallIndicator;
    //指示器2
    MallIndicator mMallIndicator2;
    //ViewPager
    private ViewPager mPager;
    private PtrSimpleView2 mRefreshView;
    /**
     * Counts calls to dismissDialog that are not short-cut by the data case. Reaching 8 closes the
     * dialog, ends the refresh and resets the count to 0.
     */
    private int requestNetNum = 0;

    private ObservableScrollView mScrollView;

    /**
     * Log tag used when a web page is opened.
     */
    private String tag = "MallData";
    private MallTourPageAdapter mMallTourPageAdapter;

    /**
     * The four ad position codes of the pager pages. Their order fixes the tab order in
     * addIndicatorTitle, and addPagerTitle stores titles only for these codes.
     */
    private String[] advPositionCode = new String[]{"M00P21", "M00P22", "M00P23", "M00P24"};
    /**
     * Landing page and raw title of the two hardware tiles, filled by addHardwareItemData. A tap
     * on a tile opens nothing while either value is empty.
     */
    private String mHardware_Url1 = "";
    private String mHardware_Url2 = "";
    private String mHardware_Title1 = "";
    private String mHardware_Title2 = "";
    //ViewPager 各页的数据
    private Map<String, AdsListBean> mItemsMap = new HashMap<>();
    private RelativeLayout mRl_flow;
    /**
     * Height of the flow section as set in the layout, captured before flowView can collapse it to
     * 0, so that addFlowData can restore it.
     */
    private int mFlowHeight;
    //指示器标题
    private Map<String, String> mTitles = new HashMap<String, String>();
    /**
     * Name of the current goods, set on a tile tap and again in stepToPayActivity, where it
     * becomes the spec description.
     */
    private String goodsName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zebra_mall);
        // Offline at start: opens the no-network screen with this screen's title and class, then
        // finishes before any view or presenter is set up. This is why onDestroy, onResume and
        // onPause check for null.
        if (!NetUtil.isNetWorkConnected()) {
            Intent intent = new Intent(this, NoNetworkActivity.class);
            intent.putExtra("title", getResources().getString(R.string.title_zebra_mall));
            intent.putExtra("clazz", ZebraMallActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        mMallPresenter = new MallPresenter(this);
        initTiltle();
        initOtherView();
        // Order matters: initOtherView must run before any data is loaded, because the presenter's
        // callbacks write into the views it looks up.
        mMallPresenter.loadCacheData();
        initMallData(true);
    }

    /**
     * Fires the eight presenter requests whose completions dismissDialog counts. The dialog is
     * shown only on the first load; pull-to-refresh passes false and relies on its own header.
     */
    private void initMallData(boolean isPieaseWaitDialog){
        if (isPieaseWaitDialog){
            mProgressDialog.show();
        }
        mMallPresenter.requestBannerData();
        mMallPresenter.requestFlowData();
        mMallPresenter.requestHardwareData();
        mMallPresenter.requestTourTitleData();
        mMallPresenter.requestTourFirst();
        mMallPresenter.requestTourSecond();
        mMallPresenter.requestTourThird();
        mMallPresenter.requestTourFourth();
    }

    @Override
    public void onDestroy() {
        // Both fields are still null when onCreate left early for the no-network screen.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        if (mMallPresenter != null) {
            mMallPresenter.releaseRequest();
        }
        super.onDestroy();
    }

    private void initOtherView() {
        mProgressDialog = ZXQProgressDialog.getInstance().createDialog(this, true, true);
        mBannerView = (MallPanelFlashView) findViewById(R.id.mall_banner);
        mFlow1 = (MallFlowFrameLayout) findViewById(R.id.fl_flow1);
        // Tiles and "more" buttons use the activity itself as listener, so taps are routed to
        // onClick by view id.
        mFlow1.setOnClickListener(this);
        mFlow2 = (MallFlowFrameLayout) findViewById(R.id.fl_flow2);
        mFlow2.setOnClickListener(this);
        mFlow3 = (MallFlowFrameLayout) findViewById(R.id.fl_flow3);
        mFlow3.setOnClickListener(this);
        findViewById(R.id.flow_more).setOnClickListener(this);
        mScrollView = (ObservableScrollView) findViewById(R.id.scrollview);

        mHardware1 = (MallHardwareFrameLayout) findViewById(R.id.hardware1);
        mHardware1.setOnClickListener(this);
        mHardware2 = (MallHardwareFrameLayout) findViewById(R.id.hardware2);
        mHardware2.setOnClickListener(this);
        findViewById(R.id.hardware_more).setOnClickListener(this);
        //滑动置顶效果指示器
        mMallIndicator = (MallIndicator) findViewById(R.id.mall_indicator);
        mMallIndicator2 = (MallIndicator) findViewById(R.id.mall_indicator2);
        mPager = (ViewPager) findViewById(R.id.pager_fragment);
        // A limit of 3 keeps all four tour pages alive once the adapter is set, since no page is
        // ever more than three away from the current one.
        mPager.setOffscreenPageLimit(3);
        mRefreshView = (PtrSimpleView2) findViewById(R.id.refreshView);
        initRefreshView(mRefreshView);
        mRl_flow = (RelativeLayout) findViewById(R.id.rl_flow);
        // Read here, before any data arrives, while the height still holds the layout value.
        mFlowHeight = mRl_flow.getLayoutParams().height;
        // Empty listeners make these containers clickable, so taps on their blank areas are
        // consumed there instead of being passed up to the enclosing views.
        findViewById(R.id.rl_hardware).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mRl_flow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void initRefreshView(final PtrSimpleView2 refreshView) {
        refreshView.disableWhenHorizontalMove(true);
        refreshView.setKeepFooterWhenRefresh(false);
        // BOTH enables pull-down refresh and pull-up load. The load listener completes at once and
        // shows the footer, because this screen has no further pages.
        refreshView.setMode(PtrFrameLayout.Mode.BOTH);
        PtrBottomFooter footer = new PtrBottomFooter(this);
        footer.setFooterTextColor(R.color.refresh_foot_mall);
        footer.setFooterText("到底啦");
        refreshView.setFooterView(footer);
        refreshView.setHeaderTextColor(R.color.refresh_head);
        refreshView.addPtrUIHandler(footer);
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                refreshView.onRefreshCompleteWithBottom();
            }
        });
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh re-runs all eight requests without the dialog. dismissDialog ends the
                // refresh once its count reaches 8.
                initMallData(false);
            }
        });
        // Reused across scroll events; each getGlobalVisibleRect call overwrites it.
        final Rect rect = new Rect();
        mScrollView.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                mMallIndicator.getGlobalVisibleRect(rect);
                // The second indicator is shown when the first one's bottom edge is less than
                // twice its height from the window top. For example, height 40 and bottom 70 gives
                // 70 < 80, so the second one shows; a bottom of 120 keeps the first.
                if (rect.bottom < mMallIndicator.getMeasuredHeight() * 2) {
                    mMallIndicator2.setVisibility(View.VISIBLE);
                    // On every scroll event the pager is bound again to whichever indicator is
                    // visible.
                    mMallIndicator2.setupViewPager(mPager);
                } else {
                    mMallIndicator2.setVisibility(View.INVISIBLE);
                    mMallIndicator.setupViewPager(mPager);
                }
            }
        });
    }
    private void initTiltle() {
        TextView tv = (TextView) findViewById(R.id.title_tv);
        tv.setText(R.string.title_zebra_mall);
        View findViewById = findViewById(R.id.back);
        findViewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 跳转到webActivity
     *
     * @param url
     * @param title
     */
    private void stepToWebActicity(String url, String title) {
        // A missing URL or title makes the tap do nothing.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) {
            return;
        }
        LoggerUtils.e(tag, url);
        IntentUtil.startWebActivityWithTitle(this, url, title);
    }
    /*数据业务接口区start*/

    /**
     * 服务
     *
     * @param flowBean
     */
    @Override
    public void addFlowData(MallFlowBean flowBean) {
        //服务
        List<MallFlowBean.GoodsBean> goodsBeanList = flowBean.getGoods();
        // If any level is missing (the goods list, its first goods, or that goods' specs),
        // flowView(false) collapses the flow section.
        if (goodsBeanList == null || goodsBeanList.isEmpty()) {
            flowView(false);
            return;
        }
        // Only the first goods is used. It and its spec list are kept for the order and pay steps.
        mGoodsBean = goodsBeanList.get(0);
        if (mGoodsBean == null) {
            flowView(false);
            return;
        }
        mGoodsSpecBeans = mGoodsBean.getGoodsSpec();
        if (mGoodsSpecBeans == null || mGoodsSpecBeans.isEmpty()) {
            flowView(false);
            return;
        }
        // There are three tiles, so addItemFlowData ignores any specs past the third.
        for (int i = 0; i < mGoodsSpecBeans.size(); i++) {
            addItemFlowData(mGoodsSpecBeans.get(i), i);
        }
        // Restores the layout height in case an earlier response collapsed the section to 0.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRl_flow.getLayoutParams();
        params.height = mFlowHeight;
        mRl_flow.setLayoutParams(params);
        changeItemVisible(mGoodsSpecBeans.size());
    }
    @Override
    public void stepToPayActivity(OrderCreateData orderCreateData, int position) {
        if (orderCreateData == null) {
            return;
        }
        // Relies on addFlowData having stored mGoodsBean and mGoodsSpecBeans; onClick requests an
        // order only from a tile whose spec is set.
        goodsName = mGoodsBean.getName();
        String pay_order_id = orderCreateData.getPay_order_id();
        String uoId = orderCreateData.getUoId();
        Intent intent = new Intent(UIUtils.getContext(), PersonalCenterConfirmOrderActivity.class);
        intent.putExtra(MagicConstant.PAY_ORDER_ID, pay_order_id);
        intent.putExtra(MagicConstant.UO_ID, uoId);
        intent.putExtra(MagicConstant.GOODS_CAT_ID, "0101");
        // The confirm screen shows the chosen plan from its flow item first, as the data-plan
        // screen hands it on.
        MallFlowBean.GoodsBean.GoodsSpecBean spec = mGoodsSpecBeans.get(position);
        // position must index mGoodsSpecBeans; onClick sends tile indexes 0 to 2 with its order
        // request. The SDK bean carries the id, both prices, the goods name as description, and a
        // single specification holding spec_1.
        com.cyderen.sdk.flow.bean.GoodsSpecBean flowItem = new com.cyderen.sdk.flow.bean.GoodsSpecBean();
        flowItem.setGsId(spec.getGsId());
        flowItem.setPrice(spec.getPrice());
        flowItem.setDiscountprice(spec.getDiscountPrice());
        flowItem.setDescription(goodsName);
        com.cyderen.sdk.flow.bean.SpecificationBean value = new com.cyderen.sdk.flow.bean.SpecificationBean();
        value.setSpec_value(spec.getSpec_1());
        flowItem.setSpecification(java.util.Collections.singletonList(value));
        intent.putExtra(MagicConstant.GOODS_FLOW_ITEM, flowItem);
        startActivityForResult(intent, 100);
    }

    /**
     * 指示器标题
     *
     * @param mallBeans
     */
    @Override
    public void addIndicatorTitle(List<MallBean> mallBeans) {
        // Each title is stored under its position code. Titles from earlier calls stay in mTitles,
        // so a later list that lacks a code keeps the old title.
        for (int i = 0; i < mallBeans.size(); i++) {
            addPagerTitle(mallBeans.get(i));
        }
        List<String> titles = new ArrayList<>();
        // Titles are listed in advPositionCode order, not arrival order, so tab i lines up with
        // the page for code i. A code with no title yet leaves its tab empty.
        for (int j = 0; j < advPositionCode.length; j++) {
            String title = mTitles.get(advPositionCode[j]);
            titles.add(title != null ? title : "");
        }
        // Both indicators get the same titles, so either can stand in for the other while
        // scrolling.
        mMallIndicator.addTitles(titles);
        mMallIndicator2.addTitles(titles);
    }

    /**
     * Returns the text after the first ':' up to any next one; for example, "p:30" gives "30" and
     * "a:b:c" gives "b". Null, empty or colon-free input gives "".
     */
    private String splitPrice(String price) {
        if (!TextUtils.isEmpty(price) && price.contains(":")) {
            String[] split = price.split(":");
            price = split[1];
        } else {
            price  = "";
        }
        return price;
    }

    /**
     * 分页数据，四页齐全后设置到 ViewPager
     *
     * @param positionNumber
     */
    @Override
    public void addTourBean(String positionNumber, AdsListBean adsListBean) {
        // Pages are keyed by position code, so a refresh replaces existing entries and the size
        // stays at 4 once all pages have arrived.
        mItemsMap.put(positionNumber, adsListBean);
        // Nothing is shown until four distinct pages have arrived, in any order.
        if (mItemsMap.size() < 4) {
            return;
        }
        if (mMallTourPageAdapter == null) {
            // The adapter receives mItemsMap itself, and later calls only notify it. Only the
            // first indicator is bound here; the scroll listener rebinds as needed.
            mMallTourPageAdapter = new MallTourPageAdapter(mItemsMap, this);
            mPager.setAdapter(mMallTourPageAdapter);
            mMallIndicator.setupViewPager(mPager);
        } else {
            mMallTourPageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 轮播图
     *
     * @param ads
     */
    @Override
    public void addDataToBanner(final List<AdsBean> ads) {
        mBannerView.setPages(ads, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each tap reads the list captured by this call, so a later setPages call brings
                // its own list.
                if (ads.get(position) == null) {
                    return;
                }
                String landingPage = ads.get(position).getLandingPage();
                String contentTitle = ads.get(position).getContentTitle();
                stepToWebActicity(landingPage, contentTitle);
            }
        });

    }

    /**
     * 硬件
     *
     * @param ads
     */
    @Override
    public void addDataToHardware(List<AdsBean> ads) {
        // With no ads, the tiles keep their earlier content.
        if (ads == null || ads.isEmpty()) {
            return;
        }
        // Only the first two ads fill tiles; addHardwareItemData ignores higher indexes.
        for (int i = 0; i < ads.size(); i++) {
            addHardwareItemData(ads.get(i), i);
        }
    }

    /**
     * 对话框
     *
     * @param haveData
     */
    @Override
    public void dismissDialog(boolean haveData) {
        // With data and an existing dialog, the dialog closes at once and the call is not counted.
        // Otherwise the call counts toward 8.
        if (haveData) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                return;
            }
        }
        requestNetNum++;
        // 8 matches the eight request calls in initMallData. Ending the refresh is tied to the
        // same count, and the count resets only when the dialog is not null.
        if (mProgressDialog != null && requestNetNum == 8) {
            mProgressDialog.dismiss();
            mRefreshView.onRefreshComplete();
            requestNetNum = 0;
        }
    }

    public void showDialog(){
        // Recreated when null, so an order tap still gets a dialog.
        if (mProgressDialog == null){
            mProgressDialog = ZXQProgressDialog.getInstance().createDialog(this, true, true);
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()){
            mProgressDialog.show();
        }
    }

    /**
     * 流量服务是否显示
     */
    @Override
    public void flowView(boolean isShow) {
        RelativeLayout.LayoutParams params;
        // Hiding collapses the section height to 0 as well as hiding the tiles. Showing leaves the
        // height unchanged; only addFlowData restores it.
        if (!isShow) {
            params = (RelativeLayout.LayoutParams) mRl_flow.getLayoutParams();
            params.height = 0;
            mRl_flow.setLayoutParams(params);
            mFlow1.setVisibility(View.GONE);
            mFlow2.setVisibility(View.GONE);
            mFlow3.setVisibility(View.GONE);
            return;
        }
        if (mGoodsSpecBeans != null && !mGoodsSpecBeans.isEmpty()) {
            // With stored specs, a count of 1 to 3 shows that many tiles; a larger count leaves
            // visibility as it was.
            if (mGoodsSpecBeans.size() == 1) {
                mFlow1.setVisibility(View.VISIBLE);
                mFlow2.setVisibility(View.GONE);
                mFlow3.setVisibility(View.GONE);
            } else if (mGoodsSpecBeans.size() == 2) {
                mFlow1.setVisibility(View.VISIBLE);
                mFlow2.setVisibility(View.VISIBLE);
                mFlow3.setVisibility(View.GONE);
            } else if (mGoodsSpecBeans.size() == 3) {
                mFlow1.setVisibility(View.VISIBLE);
                mFlow2.setVisibility(View.VISIBLE);
                mFlow3.setVisibility(View.VISIBLE);
            }
            return;
        }
        // With no stored specs, all three tiles are shown.
        mFlow1.setVisibility(View.VISIBLE);
        mFlow2.setVisibility(View.VISIBLE);
        mFlow3.setVisibility(View.VISIBLE);
    }

    private void addHardwareItemData(AdsBean ads, int i) {
        if (ads == null) {
            return;
        }
        String contentTitle = ads.getContentTitle();
        String extendValue = ads.getExtendValue();
        // extendValue is parsed as JSON and its "price" field is displayed with 元 appended. If
        // parsing returns null, the price shows as just 元.
        JSONObject jsonObject = JSON.parseObject(extendValue);
        String price = jsonObject == null ? "" : jsonObject.getString("price");
        // The empty default is only for the displayed name. The stored title keeps the raw value,
        // so an empty title disables the tile's tap.
        if (TextUtils.isEmpty(contentTitle)) {
            contentTitle = "";
        }
        price = price + "元";
        if (i == 0) {
            mHardware1.setName(contentTitle);
            mHardware1.setPrice(price);
            mHardware1.loadImage(ads.getImgLink());
            mHardware_Url1 = ads.getLandingPage();
            mHardware_Title1 = ads.getContentTitle();
        }
        if (i == 1) {
            mHardware2.setName(contentTitle);
            mHardware2.setPrice(price);
            mHardware2.loadImage(ads.getImgLink());
            mHardware_Url2 = ads.getLandingPage();
            mHardware_Title2 = ads.getContentTitle();
        }
    }

    /**
     * 装置title
     *
     * @param mallBean
     */
    private void addPagerTitle(MallBean mallBean) {
        // Only the four codes in advPositionCode are stored; any other position is ignored.
        if (mallBean == null) {
            return;
        }
        String positionNumber = mallBean.getPositionNumber();
        if (positionNumber.equals(advPositionCode[0])) {
            mTitles.put(positionNumber, mallBean.getPositionName());
        } else if (positionNumber.equals(advPositionCode[1])) {
            mTitles.put(positionNumber, mallBean.getPositionName());
        } else if (positionNumber.equals(advPositionCode[2])) {
            mTitles.put(positionNumber, mallBean.getPositionName());
        } else if (positionNumber.equals(advPositionCode[3])) {
            mTitles.put(positionNumber, mallBean.getPositionName());
        }
    }

    /**
     * Spec shown on each tile, null until filled. onClick ignores taps on a tile whose spec is
     * null.
     */
    private MallFlowBean.GoodsBean.GoodsSpecBean flowGoods1;
    private MallFlowBean.GoodsBean.GoodsSpecBean flowGoods2;
    private MallFlowBean.GoodsBean.GoodsSpecBean flowGoods3;
    private MallFlowBean.GoodsBean mGoodsBean;
    /**
     * Set by addFlowData and read on tile taps and in stepToPayActivity.
     */
    private List<MallFlowBean.GoodsBean.GoodsSpecBean> mGoodsSpecBeans;

    /**
     * 展示服务
     *
     * @param goodsBean
     * @param i
     */
    private void addItemFlowData(MallFlowBean.GoodsBean.GoodsSpecBean goodsBean, int i) {
        if (goodsBean == null) {
            return;
        }
        // The discount price takes precedence over the list price; see getFlowPrice.
        String flowPrice = getFlowPrice(goodsBean.getDiscountPrice(), goodsBean.getPrice());
        String flowTitle = getFlowTitle(goodsBean.getSpec_1());
        // The index picks the tile, so index 3 and up is dropped.
        if (i == 0) {
            flowGoods1 = goodsBean;
            mFlow1.setPriceText(flowPrice);
            mFlow1.setTitleText(flowTitle);
        } else if (i == 1) {
            flowGoods2 = goodsBean;
            mFlow2.setPriceText(flowPrice);
            mFlow2.setTitleText(flowTitle);
        } else if (i == 2) {
            flowGoods3 = goodsBean;
            mFlow3.setPriceText(flowPrice);
            mFlow3.setTitleText(flowTitle);
        }
    }

    /**
     * The tile count drives visibility, and 3 or more shows all three. addFlowData calls this only
     * with a non-empty list.
     */
    private void changeItemVisible(int num) {
        switch (num) {
            case 0:
                mFlow1.setVisibility(View.GONE);
                mFlow2.setVisibility(View.GONE);
                mFlow3.setVisibility(View.GONE);
                break;
            case 1:
                mFlow1.setVisibility(View.VISIBLE);
                mFlow2.setVisibility(View.GONE);
                mFlow3.setVisibility(View.GONE);
                break;
            case 2:
                mFlow1.setVisibility(View.VISIBLE);
                mFlow2.setVisibility(View.VISIBLE);
                mFlow3.setVisibility(View.GONE);
                break;
            default:
                mFlow1.setVisibility(View.VISIBLE);
                mFlow2.setVisibility(View.VISIBLE);
                mFlow3.setVisibility(View.VISIBLE);

                break;
        }
    }

    private String getFlowTitle(String spec1) {
        if (TextUtils.isEmpty(spec1)) {
            spec1 = "";
        }
        return spec1;
    }

    /**
     * Prefers the discount price; for example, discount "d:25" with price "p:30" gives "售价：25元".
     * If both are empty the result is "". A chosen value with no ':' yields the label and unit
     * with nothing between them.
     */
    private String getFlowPrice(String discountPrice, String price) {
        String flowPrice = "";
        if (TextUtils.isEmpty(discountPrice) && TextUtils.isEmpty(price)) {
            return flowPrice;
        }
        if (!TextUtils.isEmpty(discountPrice)) {
            flowPrice = parserFlowPriceString(discountPrice);
        } else {
            flowPrice = parserFlowPriceString(price);
        }
        return flowPrice;
    }

    private String parserFlowPriceString(String price) {
        String priceString = "售价：" + splitPrice(price);
        return priceString + "元";
    }

    @Override
    public void onClick(View v) {
        // The base activity handles the click first; then this switch acts by view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.flow_more:
                // Fast repeat taps are dropped, so only one screen opens.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(this,DataFlowActivity.class);
                // Opens the plan list in its "generic" mode, with "0.0M" for both usage extras.
                intent.putExtra(MagicConstant.FLOW,"generic");
                intent.putExtra(MagicConstant.MDATA_FLOW_MUSIC,"0.0M");
                intent.putExtra(MagicConstant.MDATA_FLOW_WIFI,"0.0M");
                startActivity(intent);
                break;
            case R.id.hardware_more:
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(this, HardwareListActivity.class));
                break;
            case R.id.hardware1:
                stepToWebActicity(mHardware_Url1, mHardware_Title1);
                break;
            case R.id.hardware2:
                stepToWebActicity(mHardware_Url2, mHardware_Title2);
                break;
            case R.id.fl_flow1:
                // A tile tap shows the dialog and asks the presenter for an order for that spec.
                // stepToPayActivity is the view callback that opens payment for a created order.
                if (flowGoods1 == null) {
                    return;
                }
                showDialog();
                mMallPresenter.requestFlowOrder(mGoodsBean, 0, flowGoods1);
                goodsName = mGoodsBean.getName();
                break;
            case R.id.fl_flow2:
                if (flowGoods2 == null) {
                    return;
                }
                showDialog();
                mMallPresenter.requestFlowOrder(mGoodsBean, 1, flowGoods2);
                goodsName = mGoodsBean.getName();
                break;
            case R.id.fl_flow3:
                if (flowGoods3 == null) {
                    return;
                }
                showDialog();
                goodsName = mGoodsBean.getName();
                mMallPresenter.requestFlowOrder(mGoodsBean, 2, flowGoods3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner auto-scroll runs only while the screen is in front. The view is null when
        // onCreate left early.
        if (mBannerView != null) {
            mBannerView.startAutoFlow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBannerView != null) {
            mBannerView.stopAutoFlow();
        }
    }

}

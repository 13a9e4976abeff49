/*
 * Runs the discovery tab. It binds the views, sets up pull-to-refresh, and serves as the View side
 * of DiscoveryContract, whose presenter's start() fetches data and answers through the show*
 * methods. A presenter is created lazily on first visibility, on a pull, or in reload4switch. It
 * is restarted when a vehicle switch event arrives or when MainPresenter reports one of two keys.
 * The isSwitchVin flag links the switch event to setUserVisibleHint, so the mall web card is
 * rebuilt the next time the tab becomes visible.
 */
package org.calderel.teleri.discovery;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.calderel.teleri.R;
import org.calderel.teleri.arouter.utils.ARouterUtilKt;
import org.calderel.teleri.bean.AdsBean;
import org.calderel.teleri.bean.BBSRecommendBean;
import org.calderel.teleri.bean.DiscoveryServiceBean;
import org.calderel.teleri.core.AppConfig;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.base.IDObserver;
import org.calderel.teleri.core.event.Event;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.core.utils.UrlUtil;
import org.calderel.teleri.core.webview.WebData;
import org.calderel.teleri.discovery.view.DiscoveryWebCard;
import org.calderel.teleri.mainentrance.MainPresenter;
import org.calderel.teleri.mc.utils.MsgPushHelper;
import org.calderel.teleri.security.common.commontool.UITools;
import org.calderel.teleri.ui.adapter.BaseRecyclerAdapter;
import org.calderel.teleri.ui.base.SimpleBaseFragment;
import org.calderel.teleri.ui.customlistener.OnItemClickListener;
import org.calderel.teleri.ui.customlistener.SimplePageChangeListener;
import org.calderel.teleri.ui.permission.CommonDialogPermissionUtil;
import org.calderel.teleri.ui.permission.PermissionBackListener;
import org.calderel.teleri.ui.styleable.BanmaRecycleViewPageIndicator;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.DisplayUtil;
import org.calderel.teleri.ui.utils.ToastUtil;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.utils.glide.CornerTransformation;
import org.calderel.teleri.ui.utils.glide.CornerType;
import org.calderel.teleri.ui.utils.glide.ImageLoad;
import org.calderel.teleri.ui.utils.glide.ImageLoadOptions;
import org.calderel.teleri.ui.widget.FlashRecyclerView;
import org.calderel.teleri.ui.widget.ObservableScrollView;
import org.calderel.teleri.ui.widget.pagerecycleview.GridPagerSnapHelper;
import org.calderel.teleri.ui.widget.pagerecycleview.GridPagerUtils;
import org.calderel.teleri.ui.widget.pagerecycleview.transform.OneRowDataTransform;
import org.calderel.teleri.ui.widget.pagerecycleview.transform.TwoRowDataTransform;
import org.calderel.teleri.utils.ZXQUtils;
import org.calderel.teleri.view.adpageview.FlashView;
import org.calderel.teleri.web.InnerWebViewActivity;
import org.calderel.teleri.web.js.RecommendJsCallBack;

import ultra.ptr.footer.PtrBottomFooter;
import ultra.ptr.header.PtrDiscoveryHeader;
import ultra.ptr.listener.OnLoadMoreListener;
import ultra.ptr.listener.OnRefreshListener;
import ultra.ptr.widget.PtrSimpleView2;

/**
 * Registered with MainPresenter as a keyed observer from onCreate until onDestroy, and listens for
 * unread message counts from onCreateView until onDestroyView.
 */
public class DiscoveryFragment extends SimpleBaseFragment implements DiscoveryContract.View, IDObserver {

    public Context mContext;
    public DiscoveryWebCard mMallWebCard;
    public FlashView mFlashView;
    public RecyclerView mServiceRecyclerView;
    public BanmaRecycleViewPageIndicator mRecycleViewPageIndicator;
    public ImageView mBalanceImageView;
    public FlashRecyclerView mBbsRecyclerView;
    public RelativeLayout mDiscRecommendCard;
    public WebView mWebViewRecommend;
    public RecommendJsCallBack mJsCallBack;
    public View mNoNetworkView;
    /**
     * Index of the banner last reported to commitEvent. It starts at 0, the index of the ad
     * reported when showAds runs, so selecting that page again sends no second report.
     */
    public int pageIndex;
    /**
     * Set by the vehicle switch event and cleared in setUserVisibleHint once the mall card has
     * been reloaded for the new vehicle.
     */
    public boolean isSwitchVin;

    public Button msgNumb;

    public DiscoveryContract.Presenter mPresenter;
    /**
     * Scroll distance, in pixels, over which the title bar fades from transparent to opaque.
     */
    public int mTitleScrollHeight = DisplayUtil.dip2px(80);
    public ObservableScrollView mScrollView;
    public View titleBar;
    public PtrSimpleView2 mPtrSimpleView2;
    /**
     * Kept so onDestroyView removes the same listener instance that onCreateView added.
     */
    public MsgPushHelper.BackListener mMsgBackListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for adapters, image loading and click handlers that need a Context after the view
        // exists.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("discovery");
        // Subscribes under this key; notifications arrive in update(String, Observable,
        // Object...).
        MainPresenter.getInstance().addIDObserveWithId("key_personal_center_fragment", this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovery, container, false);
        initView(view);
        initWebView();
        mScrollView.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Alpha grows linearly with the scroll offset. If 80dp comes to 240 px, t = 120
                // gives alpha 0.5 and t = 0 a fully transparent bar; past the threshold the bar
                // stays opaque.
                if (t <= mTitleScrollHeight) {
                    float alpha = (float) t / mTitleScrollHeight;
                    titleBar.setAlpha(alpha);
                } else {
                    titleBar.setAlpha(1.0f);
                }
            }
        });
        // The listener is assigned to the field inside the call so the same object can be removed
        // later.
        MsgPushHelper.Companion.getInstance().addMultiMsgBackListener(mMsgBackListener = new MsgPushHelper.BackListener() {
            @Override
            public void onUnReadMsg(int num) {
                showRedDot(num);
            }
        });
        return view;
    }

    public void initView(View rootView) {
        View rightView = rootView.findViewById(R.id.view_right);
        msgNumb = rootView.findViewById(R.id.view_num);
        mFlashView = rootView.findViewById(R.id.flashView);
        mServiceRecyclerView = rootView.findViewById(R.id.service_rv);
        mServiceRecyclerView.setHasFixedSize(true);
        mRecycleViewPageIndicator = rootView.findViewById(R.id.rv_indicator);
        mBalanceImageView = rootView.findViewById(R.id.iv_balance);
        mBbsRecyclerView = rootView.findViewById(R.id.bbs_rv);
        mDiscRecommendCard = rootView.findViewById(R.id.recommendCard);
        mWebViewRecommend = rootView.findViewById(R.id.web_view);
        mNoNetworkView = rootView.findViewById(R.id.no_network_recommend_view);
        mMallWebCard = rootView.findViewById(R.id.road_trip_card);
        titleBar = rootView.findViewById(R.id.title_bar);
        mScrollView = rootView.findViewById(R.id.scrollView);
        mPtrSimpleView2 = rootView.findViewById(R.id.ptrSimpleView2);
        // Keeps horizontal swipes on the banner and service grid from being taken as a pull
        // gesture.
        mPtrSimpleView2.disableWhenHorizontalMove(true);
        mPtrSimpleView2.setKeepFooterWhenRefresh(false);

        PtrDiscoveryHeader header = new PtrDiscoveryHeader(getContext());
        mPtrSimpleView2.setHeaderView(header);
        // The header is both the displayed view and a UI handler, so it gets the pull state
        // callbacks.
        mPtrSimpleView2.addPtrUIHandler(header);


        PtrBottomFooter footer = new PtrBottomFooter(getContext());
        mPtrSimpleView2.setFooterView(footer);
        mPtrSimpleView2.addPtrUIHandler(footer);

        // With a bound vehicle, the footer text uses the translucent colour; the switch event
        // applies the same colour later.
        if (!TextUtils.isEmpty(Framework.getAccountInject().getVin())) {
            footer.setFooterTextColor(R.color.translucence);
        }
        // A pull creates the presenter if needed and restarts it, reloads the mall card, and
        // re-enables the recommend card. The BBS auto-flow is paused until the presenter reports
        // that it has finished.
        mPtrSimpleView2.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPresenter == null) {
                    mPresenter = new DiscoveryPresenter(DiscoveryFragment.this);
                }
                mPresenter.start();
                if (mMallWebCard != null) {
                    mMallWebCard.reload();
                }
                if (mBbsRecyclerView != null) {
                    mBbsRecyclerView.stopAutoFlow();
                }
                if (mJsCallBack != null){
                    mJsCallBack.setShow(true);
                }

                // Replaces any earlier finish listener on each pull; it ends the pull animation
                // and resumes the BBS auto-flow.
                mPresenter.setOnRefreshFinishedListener(new DiscoveryContract.Presenter.OnRefreshFinishedListener() {
                    @Override
                    public void OnRefreshFinished() {
                        mPtrSimpleView2.onRefreshComplete();
                        if (mBbsRecyclerView != null) {
                            mBbsRecyclerView.startAutoFlow();
                        }
                    }
                });
            }
        });

        mPtrSimpleView2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // No paging here: a load-more gesture ends at once without fetching anything.
                mPtrSimpleView2.onRefreshCompleteWithBottom();
            }
        });

        UITools.clikAlpha(rightView, new UITools.OnClickListener<View>() {
            @Override
            public void onClick(View v) {
                Router.route("zxq://mc", "messageCommon");
            }
        });

        // Handled on the main thread because it touches views. The mall card is destroyed here and
        // rebuilt by showMallWrapper when setUserVisibleHint sees isSwitchVin. The presenter
        // restarts only if it already exists.
        mDisposable = Event.SWITCH_VIN.observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            isSwitchVin = true;
            if (mMallWebCard != null) {
                mMallWebCard.destroy();
            }
            if (mPresenter != null) {
                mPresenter.start();
            }
            if (mJsCallBack != null){
                mJsCallBack.setShow(true);
            }

            if (mPtrSimpleView2.getHeaderView() instanceof PtrDiscoveryHeader){
                ((PtrDiscoveryHeader) mPtrSimpleView2.getHeaderView()).updateColor();
            }

            if (mPtrSimpleView2.getFooterView() instanceof PtrBottomFooter){
                ((PtrBottomFooter) mPtrSimpleView2.getFooterView()).setFooterTextColor(R.color.translucence);
            }
        });
    }

    /**
     * Must run after initView, because it uses the web view and recommend card that initView looks
     * up.
     */
    public final void initWebView() {
        // 透明背景
        mWebViewRecommend.setBackgroundColor(0);
        // 注入JS
        mJsCallBack = new RecommendJsCallBack(mContext, mWebViewRecommend, mDiscRecommendCard);
        // The callback object is exposed to the page's JavaScript under the name "webview".
        mWebViewRecommend.addJavascriptInterface(mJsCallBack, "webview");
        mWebViewRecommend.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a main-frame failure hides the recommend page; a failed image or script
                // inside it leaves the page showing.
                if (!request.isForMainFrame()) {
                    return;
                }
                // 智能推荐
                mWebViewRecommend.setVisibility(View.GONE);
                showRecommendNoNetwork();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The unread-count listener is added with each view in onCreateView.
        MsgPushHelper.Companion.getInstance().removeMsgBackListener(mMsgBackListener);
        super.onDestroyView();
    }

    /**
     * The web view stops loading before it is destroyed, and the presenter and MainPresenter
     * registration are released here, at the end of the fragment's life.
     */
    @Override
    public void onDestroy() {
        if (mWebViewRecommend != null) {
            mWebViewRecommend.removeAllViews();
            mWebViewRecommend.stopLoading();
            mWebViewRecommend.destroy();
        }
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        MainPresenter.getInstance().deleteIDObserver(this);
        super.onDestroy();
    }

    /**
     * 可见回调
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility can arrive before onCreateView, which is why the view fields are null-checked
        // below.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // On first visibility the presenter is created but only started when a network is
            // connected. The mall card is requested either way. Later visibility reloads the mall
            // card only after a vehicle switch.
            if (mPresenter == null) {
                mPresenter = new DiscoveryPresenter(this);
                if (NetUtil.isNetWorkConnected()) {
                    mPresenter.start();
                }
                showMallWrapper();
            } else if (isSwitchVin) {
                isSwitchVin = false;
                showMallWrapper();
            }
        }
        // toggle gets true while the tab is hidden and false while it is visible, for both the
        // banner and the BBS list.
        if (mFlashView != null) {
            mFlashView.toggle(!isVisibleToUser);
        }
        if (mBbsRecyclerView != null) {
            mBbsRecyclerView.toggle(!isVisibleToUser);
        }
    }

    /**
     * Does the same work as a pull-to-refresh, but only when connected; offline it shows a toast
     * and changes nothing else.
     */
    @Override
    public void reload4switch() {
        if (NetUtil.isNetWorkConnected()) {
            if (mPresenter == null) {
                mPresenter = new DiscoveryPresenter(this);
            }
            mPresenter.start();
            if (mMallWebCard != null) {
                mMallWebCard.reload();
            }

            if (mBbsRecyclerView != null) {
                mBbsRecyclerView.stopAutoFlow();
            }
            if (mJsCallBack != null){
                mJsCallBack.setShow(true);
            }

            mPresenter.setOnRefreshFinishedListener(new DiscoveryContract.Presenter.OnRefreshFinishedListener() {
                @Override
                public void OnRefreshFinished() {
                    mPtrSimpleView2.onRefreshComplete();
                    if (mBbsRecyclerView != null) {
                        mBbsRecyclerView.startAutoFlow();
                    }
                }
            });

        } else {
            ToastUtil.show(R.string.network_disconnected);
        }
    }

    /**
     * Counts above 99 show "..."; for example 5 shows "5" and 120 shows "...". Zero or a negative
     * count hides the badge.
     */
    public final void showRedDot(int num) {
        if (num <= 0){
            msgNumb.setVisibility(View.GONE);
        }else {
            msgNumb.setVisibility(View.VISIBLE);
            msgNumb.setText(num> 99 ? "..." : num+"");
        }
    }

    @Override
    public void setPresenter(DiscoveryContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showAds(final List<AdsBean> list) {
        // Clears listeners left by an earlier call, so repeated data loads do not stack duplicate
        // banner reports.
        mFlashView.getViewPager().clearOnPageChangeListeners();
        mFlashView.setPages(list, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AdsBean bean = list.get(position);
                String link = bean.getLandingPage();
                ctrlClicked("discovery", "item_banner", bean.getContentId() + "", bean.getContentTitle(), link);
                // The landing page gets a token through UrlUtil.setTokenA before it is wrapped in
                // WebData and routed.
                Router.route("zxq://ui/activityJump", new WebData(UrlUtil.setTokenA(link),"",true).toJsonString());
            }
        });
        //首次打开发送广告位置监测
        if (!list.isEmpty()) {
            // Reports the first ad once when the list arrives; later ads are reported from page
            // selection.
            AdsBean adsBean = list.get(0);
            commitEvent("",
                    "discovery_banner",
                    adsBean.getContentId() + "",
                    adsBean.getContentTitle(),
                    adsBean.getLandingPage());
        }

        mFlashView.getViewPager().addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager position can exceed the list size, so it is reduced modulo the size:
                // with 3 ads, position 7 maps to index 1. A repeat of the current index sends no
                // report.
                if (pageIndex == (position % list.size())) {
                    return;
                }
                pageIndex = position % list.size();
                //广告位置监测
                AdsBean adsBean = list.get(pageIndex);
                commitEvent("",
                        "discovery_banner",
                        adsBean.getContentId() + "",
                        adsBean.getContentTitle(),
                        adsBean.getLandingPage());

            }
        });
    }

    /**
     * Pages the service grid. At most 4 items use one row whose width equals the item count (at
     * least 1). More items use pages of 2 rows by 4 columns. For example, 3 items give a 1×3 grid,
     * and 10 items give two 2×4 pages, with the second padded with empty cells.
     */
    @Override
    public void showService(final List<DiscoveryServiceBean> list) {
        // Runs before the size is read, so the layout uses the list as this helper leaves it.
        DiscoveryHelper.vehicleCompact(list);
        int size = list.size();
        int row = 2, column = 4;
        if (list.size() <= 4) {
            row = 1;
            column = Math.max(size, 1);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, row, GridLayoutManager.HORIZONTAL, false);
        mServiceRecyclerView.setLayoutManager(gridLayoutManager);
        //通过 GridPagerSnapHelper，产生分页效果
        GridPagerSnapHelper pagerSnapHelper = new GridPagerSnapHelper();
        pagerSnapHelper.setRow(row);
        pagerSnapHelper.setColumn(column);
        pagerSnapHelper.attachToRecyclerView(mServiceRecyclerView);

        // 屏幕宽度-指示器左右的距离/每页的格子数量
        int width = (DisplayUtil.getDisplayWidth() - DisplayUtil.dip2px(20)) / column;

        // The transform works on a copy, keeping the original list, which the click handler uses,
        // separate from the padded grid data.
        List<DiscoveryServiceBean> listNoEmpty = new ArrayList<DiscoveryServiceBean>(list);
        List<DiscoveryServiceBean> listData;
        if (row == 1) {
            listData = GridPagerUtils.transformAndFillEmptyData(new OneRowDataTransform<DiscoveryServiceBean>(column), listNoEmpty);
        } else {
            listData = GridPagerUtils.transformAndFillEmptyData(new TwoRowDataTransform<DiscoveryServiceBean>(column), listNoEmpty);
        }
        ServiceRecyclerAdapter serviceRecyclerAdapter = new ServiceRecyclerAdapter(mContext, listData, width);
        mServiceRecyclerView.setAdapter(serviceRecyclerAdapter);
        serviceRecyclerAdapter.setOnItemClickListener(new ServiceRecyclerAdapter.OnPageRecycleItemClickListener() {
            @Override
            public void onItemClick(View view, DiscoveryServiceBean item) {
                // The click passes the tapped item and the original service list.
                DiscoveryHelper.onGridItemClick(mContext, item, list);
            }
        });
        mRecycleViewPageIndicator.setPageRowColumn(row, column);
        mRecycleViewPageIndicator.setViewPager(mServiceRecyclerView);

        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mServiceRecyclerView.getLayoutParams();
        // Checked after setViewPager. The grid gets a 15dp bottom margin when the indicator shows
        // and 22dp when it does not.
        if (mRecycleViewPageIndicator.getVisibility() == View.VISIBLE) {
            if (null != mLayoutParams) {
                mLayoutParams.bottomMargin = (DisplayUtil.dip2px(15));
                mServiceRecyclerView.setLayoutParams(mLayoutParams);
            }
        } else {
            if (null != mLayoutParams) {
                mLayoutParams.bottomMargin = (DisplayUtil.dip2px(22));
                mServiceRecyclerView.setLayoutParams(mLayoutParams);
            }
        }
    }

    @Override
    public void showBalance(final AdsBean bean) {
        //mBalanceImageView 有可能为null
        if (mBalanceImageView == null) {
            return;
        }
        // A missing bean or an empty image link hides the image instead of showing an empty view.
        if (bean == null || TextUtils.isEmpty(bean.getImgLink())) {
            mBalanceImageView.setVisibility(View.GONE);
        } else {
            mBalanceImageView.setVisibility(View.VISIBLE);
            ImageLoadOptions options = ImageLoadOptions.create();
            options.transform(new CornerTransformation(UIUtils.dip2px(10.0f), CornerType.ALL));
            // Clears what the view showed before the new image loads.
            ImageLoad.clearConvertView(mBalanceImageView);
            ImageLoad.loadImageWithOptoins(bean.getImgLink(), mBalanceImageView, options);

            mBalanceImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing when there is no landing page or the context has been lost.
                    if (TextUtils.isEmpty(bean.getLandingPage())) {
                        return;
                    }
                    if (mContext == null) {
                        return;
                    }

                    Intent intent = new Intent(mContext, InnerWebViewActivity.class);
                    intent.putExtra("url", bean.getLandingPage());

                    // startActivity can throw AndroidRuntimeException when the context is not an
                    // activity; the retry adds FLAG_ACTIVITY_NEW_TASK for that case.
                    try {
                        mContext.startActivity(intent);
                    } catch (AndroidRuntimeException e) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void showRecommend(String url) {
        LogUtils.d("discoveryshowRecommend: ", url);
        String token = UrlUtil.setTokenA(url);
        // Loads the tokenised URL only while DiscoveryHelper allows the card and the JS callback
        // has its show flag set. Otherwise the whole card is hidden.
        if (DiscoveryHelper.isRecommendCardShow() && mJsCallBack.isShow()) {
            mNoNetworkView.setVisibility(View.GONE);
            mWebViewRecommend.loadUrl(token);
        } else {
            mDiscRecommendCard.setVisibility(View.GONE);
        }
    }

    /**
     * All three permission outcomes call showMall, so the mall card loads whether or not location
     * access is granted; the request only comes first.
     */
    public final void showMallWrapper() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        CommonDialogPermissionUtil.checkMultPermission(getActivity(), permissionList, new PermissionBackListener() {
            @Override
            public void actionAllSus() {
                showMall();
            }

            @Override
            public void actionAllHasFailOnce(Activity activity, BackListener backListener) {
                showMall();
            }

            @Override
            public void actionAllHasFailNever(Activity activity) {
                showMall();
            }
        });
    }

    public final void showMall() {
        mMallWebCard.initView();
        // The URL is built by appending type, then lat and lng, to the configured base.
        // Coordinates come from ZXQUtils at call time.
        String urlStr = AppConfig.URL_H5_DISCOVERY_OPTIMIZE_NEWS + "type="+ Framework.getAccountInject().getOemCode();
        String urlStr2 = urlStr + "&lat=" + ZXQUtils.getLatitude();
        String urlStr3 = urlStr2 + "&lng=" + ZXQUtils.getLongitude();
        LogUtils.d("discovery", "roadServiceUrl:" + urlStr3);
        mMallWebCard.loadData(urlStr3);
    }

    @Override
    public void showRecommendNoNetwork() {
        // Uses the same two conditions as showRecommend. When both hold, the card stays visible
        // with the no-network view in place of the web page.
        if (DiscoveryHelper.isRecommendCardShow() && mJsCallBack.isShow()) {
            mDiscRecommendCard.setVisibility(View.VISIBLE);
            mWebViewRecommend.setVisibility(View.GONE);
            mNoNetworkView.setVisibility(View.VISIBLE);
        } else {
            mDiscRecommendCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBanmahui(final List<BBSRecommendBean> list) {
        // The parent FrameLayout is hidden as a whole when there are no posts, so no empty section
        // remains.
        if (AppUtils.isEmpty(list)) {
            ((FrameLayout)mBbsRecyclerView.getParent()).setVisibility(View.GONE);
            return;
        } else {
            ((FrameLayout)mBbsRecyclerView.getParent()).setVisibility(View.VISIBLE);
        }
        BaseRecyclerAdapter<BBSRecommendBean> adapter = new BbsAdapter(mContext, list);
        mBbsRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Fast repeat taps are dropped.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                // The position is reduced modulo the list size, so a looping list maps back into
                // range: with 4 posts, position 9 maps to index 1.
                BBSRecommendBean bean = list.get(position % list.size());
                if (mContext == null || bean == null || TextUtils.isEmpty(bean.getRecommend_url())) {
                    return;
                }
                ARouterUtilKt.jump2bbsFromDiscovery("", bean.getRecommend_url());
                ctrlClicked("discovery", "headlines");
            }
        });
    }

    /**
     * The plain observer callback does nothing; notifications are handled by the keyed update
     * below.
     */
    @Override
    public void update(Observable o, Object arg) {

    }

    @Override
    public boolean isActive() {
        // Reports the fragment as active only while it is added to an activity.
        return isAdded();
    }

    @Override
    public void update(String key, Observable o, Object... arg) {
        // Notifications that arrive before any presenter exists are ignored, as are null or empty
        // keys.
        if (mPresenter == null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        LogUtils.d("discovery", "notify update key= " + key);
        // Vehicle info or VIN list updates restart the presenter. With a switch pending, the mall
        // card is also destroyed so the next visibility rebuilds it.
        if (key.equals("key_get_car_info_data_from_server") ||
                key.equals("key_get_vin_list_from_server")) {
            mPresenter.start();
            if (isSwitchVin && mMallWebCard != null) {
                mMallWebCard.destroy();
            }
        }
    }

}

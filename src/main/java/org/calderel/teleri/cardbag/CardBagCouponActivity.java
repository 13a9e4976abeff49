/*
 * Shows the user's coupon list in a pull-to-refresh ListView, filtered by a business category
 * picked from a drop-down popup, and pages through it with the coupon SDK service. Setup runs
 * initView, initData and initListener in that order. initData starts the first list load and the
 * category request. Every list load goes through getCouponTask, whose callback either replaces the
 * list (pull-down, category change, exchange result) or appends to it (pull-up), depending on
 * couponRefreshType. After a load, a marker item with useStatus -100 may be inserted before the
 * first coupon whose status is not 0, and the scroll listener shows a pinned divider once that
 * marker reaches the top.
 */
package org.calderel.teleri.cardbag;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyderen.sdk.cardcoupon.BMCardCouponSDK;
import com.cyderen.sdk.cardcoupon.bean.CouponBusinessTypeBean;
import com.cyderen.sdk.cardcoupon.bean.CouponInfoBean;
import com.cyderen.sdk.cardcoupon.bean.CouponInfoDataBean;
import com.cyderen.sdk.cardcoupon.bean.CouponIsReadUpdateBean;
import com.cyderen.sdk.cardcoupon.listener.CouponIsReadUpdateListener;
import com.cyderen.sdk.cardcoupon.listener.CouponListListener;
import com.cyderen.sdk.cardcoupon.listener.CouponTypeListListener;
import com.cyderen.sdk.cardcoupon.service.CouponService;
import com.cyderen.sdk.core.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.cardbag.adapter.CouponAdapter;
import org.calderel.teleri.cardbag.view.CardBagSortPopupWindow;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.StringUtils;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.web.InnerWebViewActivity;

import ultra.ptr.PtrFrameLayout;
import ultra.ptr.footer.PtrBottomFooter;
import ultra.ptr.listener.OnLoadMoreListener;
import ultra.ptr.listener.OnRefreshListener;
import ultra.ptr.widget.PtrSimpleView2;

public class CardBagCouponActivity extends SimpleBaseActivity {

    /**
     * Backing list shared with couponAdapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same instance.
     */
    public List<CouponInfoBean> couponList;
    public CouponAdapter couponAdapter;

    public ImageView imv_exchange_coupon;

    public CardBagSortPopupWindow cardBagSortPopupWindow;
    /**
     * Filled by getCouponTypeTask and also handed to the popup's setData; the popup's selected
     * index is read back as an index into this list.
     */
    public List<CouponBusinessTypeBean> businessTypeData;

    /**
     * Values stored in couponRefreshType; the success and failure callbacks branch on them to
     * choose between appending (101) and replacing (100).
     */
    public static int REFRESH_TYPE_UP_COUPON = 101;
    public static int REFRESH_TYPE_DOWN_COUPON = 100;

    /**
     * 1-based page number of the last request; it is incremented before a load-more and
     * decremented again if that request fails, so a retry asks for the same page.
     */
    public int pageVoupon = 1;
    public int couponRefreshType = REFRESH_TYPE_DOWN_COUPON;
    public int couponpageSize = 15;
    public String businessType = "0";//请求优惠券类型):0:全部;
    /**
     * Decides whether a successful load smooth-scrolls by the footer height. Every replacing load
     * clears it and every success ends by setting it true, so the first load after a replace never
     * scrolls and later load-mores do.
     */
    public boolean isScrollY = false;
    /**
     * Set once the server reports the current page as the last; while true, load-more ends at once
     * without a request. getFirstPageData resets it.
     */
    public boolean isToEnd;
    /**
     * Cleared when a list request fails with code 14101 or 14102, which makes finish skip the
     * read-status update.
     */
    public boolean isLogin = true;

    public View mPopupMask;
    public ListView lv_coupon_info;
    public TextView tvHaveNoData;
    public PtrSimpleView2 ptrSimpleView2;

    public ImageView mImvBack;
    public RelativeLayout mRlCqbCouponlistLine;

    public View mDefaultCouoponView;
    public TextView right;
    public View mSmallViewNothingView;
    public TextView tvTypeHaveNoData;
    public CouponService couponService;

    /**
     * Index of the marker inside couponList, not counting list headers; it only has meaning while
     * isHaveLine is true.
     */
    public int lineIndex = 0;

    /**
     * True when couponList holds the -100 marker, set by addLineCoupon or by isNothing when the
     * marker sits at index 0; replacing loads reset it.
     */
    public boolean isHaveLine = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        // Runs last because the scroll listener is attached to lv_coupon_info, which initView
        // assigns.
        initListener();
    }

    public final void initListener() {
        lv_coupon_info.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    lv_coupon_info.getFirstVisiblePosition();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isHaveLine) {
                    // Adapter positions include header views, so the marker row sits at lineIndex
                    // plus the header count, and the divider shows once firstVisibleItem reaches
                    // that position. Example: with one header and lineIndex 2 the marker is at
                    // position 3, so the divider appears at firstVisibleItem 3 and hides again at
                    // 2.
                    if (firstVisibleItem > lineIndex + lv_coupon_info.getHeaderViewsCount() - 1) {
                        mRlCqbCouponlistLine.setVisibility(View.VISIBLE);
                    } else {
                        mRlCqbCouponlistLine.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.imv_exchange_coupon:
                Framework.getDataRecord().ctrlClicked("pcenter_wallet_coupon_couponlist_exchange", "couponlist_exchange");
                // onActivityResult does not check request code 100; only the result code decides
                // whether to reload.
                startActivityForResult(new Intent(this, CardBagCouponExchangeActivity.class), 100);
                break;
            case R.id.right:
                // The category button toggles the popup, and the mask behind it is shown and
                // hidden together with it.
                if (cardBagSortPopupWindow.isShowing()) {
                    cardBagSortPopupWindow.dismiss();
                    mPopupMask.setVisibility(View.GONE);
                } else {
                    Framework.getDataRecord().ctrlClicked("pcenter_wallet_coupon_couponlistpage", "categorybutton");
                    cardBagSortPopupWindow.showAsDropDown(findViewById(R.id.title_bar));
                    mPopupMask.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful exchange resets the filter to "0" (all) and starts a replacing load from
        // page 1.
        if (CardBagCouponExchangeActivity.COUPON_EXCHANGE_SUCCESS_CODE == resultCode) {
            businessType = "0";
            getFirstPageData();
        }
    }

    public void initView() {
        setContentView(R.layout.activity_card_bag_coupon);
        mPopupMask = findViewById(R.id.popup_mask);
        mRlCqbCouponlistLine = (RelativeLayout) findViewById(R.id.rl_cqb_couponlist_line);
        lv_coupon_info = (ListView) findViewById(R.id.lv_coupon_info);
        ptrSimpleView2 = (PtrSimpleView2) findViewById(R.id.ptrSimpleView2);

        initTitleBar();

        View exchangeCoupon = View.inflate(this, R.layout.card_exchange_coupon_head_layout, null);

        //兑换优惠券
        imv_exchange_coupon = (ImageView) exchangeCoupon.findViewById(R.id.imv_exchange_coupon);
        // With isSelectable false the header cannot be clicked, but its position still counts in
        // firstVisibleItem and in click positions.
        lv_coupon_info.addHeaderView(exchangeCoupon, null, false);

        // Two placeholder views are prepared here but not attached; isNothing adds one of them as
        // a header, depending on what the last load returned.
        mDefaultCouoponView = View.inflate(this, R.layout.car_maintenace_default, null);
        tvHaveNoData = (TextView) mDefaultCouoponView.findViewById(R.id.tv_have_no_data);
        tvHaveNoData.setText(getString(R.string.cardbag_no_coupon));

        mSmallViewNothingView = View.inflate(this, R.layout.small_view_nothing, null);

        tvTypeHaveNoData = (TextView) mSmallViewNothingView.findViewById(R.id.tv_type_have_no_data);

        registListener();
    }

    public final void registListener() {
        imv_exchange_coupon.setOnClickListener(this);
        lv_coupon_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The adapter seen here wraps couponAdapter together with the header views, so
                // position includes headers. Header positions return the data passed to
                // addHeaderView, which is null, and the null check skips them. Items without a
                // jump URL open nothing.
                CouponInfoBean item = (CouponInfoBean) parent.getAdapter().getItem(position);
                if (item != null && !StringUtils.isEmpty(item.getJumpUrl())) {
                    gotoCardBagDetailsH5(item.getJumpUrl());
                }
            }
        });
    }


    public void initData() {
        // Fetched before getFirstPageData, because that method sends the first request through
        // this service.
        couponService = BMCardCouponSDK.getCouponService();

        // Must run before getFirstPageData, because that method casts the footer view to
        // PtrBottomFooter, which is installed here.
        initRefreshView(ptrSimpleView2);

        couponList = new ArrayList<>();
        couponAdapter = new CouponAdapter(couponList);
        lv_coupon_info.setAdapter(couponAdapter);

        //优惠券分类
        initPopupWindow();

        // Both requests are started here, but only the list callback closes the loading dialog.
        showLoadingDialog();
        getFirstPageData();
        getCouponTypeTask();
        setPcenterCoupon();

        // Tapping the dim mask closes the popup.
        mPopupMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardBagSortPopupWindow.dismiss();
                mPopupMask.setVisibility(View.GONE);

            }
        });

    }

    public final void initPopupWindow() {
        // The guard keeps a single popup and its listeners across repeated calls.
        if (cardBagSortPopupWindow == null) {
            cardBagSortPopupWindow = new CardBagSortPopupWindow(this, false);
            cardBagSortPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mPopupMask.setVisibility(View.GONE);

                }
            });
            cardBagSortPopupWindow.setOnItemClickListener(new CardBagSortPopupWindow.OnItemClickListener() {
                @Override
                public void onItemClick(String cardBagName, int bagCategory) {
                    cardBagSortPopupWindow.dismiss();

                    // bagCategory is used as an index into businessTypeData, so a tap only works
                    // after getCouponTypeTask has filled that list.
                    businessType = businessTypeData.get(bagCategory).getBusinessCode();

                    String region_str = "";
                    // Maps known business codes to analytics labels; a code with no label records
                    // no event but still triggers the reload below.
                    switch (businessType) {
                        case "0":
                            region_str = "category_all";
                            break;
                        case "01":
                            region_str = "category_data";
                            break;
                        case "11":
                            region_str = "category_gas";
                            break;
                        case "05":
                            region_str = "category_park";
                            break;
                        case "other":
                            region_str = "category_thethirdparty";
                            break;
                    }
                    if (!TextUtils.isEmpty(region_str)) {
                        Framework.getDataRecord().ctrlClicked("pcenter_wallet_coupon_couponlistpage", region_str);
                    }

                    getFirstPageData();
                }
            });
        }
    }

    @SuppressWarnings("all")
    public final void gotoCardBagDetailsH5(String url) {
        Intent intentBindCarDetail = new Intent(this, InnerWebViewActivity.class);
        intentBindCarDetail.putExtra("url", url);
        intentBindCarDetail.putExtra("module", "pcenter_wallet_coupon_couponlist_detailpage");
        startActivity(intentBindCarDetail);
    }

    /**
     * Resets paging for a replacing load. It clears the end flag and end-of-list footer text left
     * by an earlier last page, restarts at page 1, and marks the request as a pull-down so the
     * callback clears couponList before adding.
     */
    public final void getFirstPageData() {
        isToEnd = false;
        ptrSimpleView2.alreadyBottom(false);
        ((PtrBottomFooter) ptrSimpleView2.getFooterView()).setFooterText(getString(R.string.common_loading_data));

        pageVoupon = 1;//请求优惠券列表
        couponRefreshType = REFRESH_TYPE_DOWN_COUPON;
        getCouponTask(pageVoupon, couponpageSize, businessType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Skipped when the last list failure carried code 14101 or 14102; the update request is
        // sent after super.finish().
        if (isLogin) {
            updateCouponTask();
        }
    }

    public final void initTitleBar() {
        mImvBack = (ImageView) findViewById(R.id.back);
        ((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.word_coupon));
        mImvBack.setOnClickListener(this);
        right = (TextView) findViewById(R.id.right);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(this);
    }

    /**
     * Inserts a marker bean (useStatus -100) before the first coupon whose status is not 0 and
     * records its index. The scan stops at an existing marker, so a later page never adds a second
     * one. Example: statuses [0, 0, 2, 3] become [0, 0, -100, 2, 3] with lineIndex 2; [0, 0] gets
     * no marker; [0, -100, 2] returns false unchanged.
     */
    public final boolean addLineCoupon() {
        for (int i = 0; i < couponList.size(); i++) {
            if (-100 == couponList.get(i).getUseStatus()) {
                return false;
            } else {
                if (couponList.get(i).getUseStatus() != 0) {
                    CouponInfoBean couponInfoBean = new CouponInfoBean();
                    couponInfoBean.setUseStatus(-100);
                    isHaveLine = true;
                    lineIndex = i;
                    couponList.add(i, couponInfoBean);
                    return true;
                }
            }
        }

        return false;
    }

    public final void initRefreshView(final PtrSimpleView2 refreshView) {
        refreshView.disableWhenHorizontalMove(true);
        refreshView.setKeepFooterWhenRefresh(false);
        // BOTH enables pull-down refresh as well as pull-up load-more.
        refreshView.setMode(PtrFrameLayout.Mode.BOTH);

        final PtrBottomFooter footer = new PtrBottomFooter(this);
        footer.setFooterTextColor(R.color.refresh_foot_mall);
        footer.setFooterText(getString(R.string.common_loading_data));
        refreshView.setFooterView(footer);
        refreshView.setHeaderTextColor(R.color.refresh_head);
        refreshView.addPtrUIHandler(footer);

        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {//上拉加载更多
                // At the last page, the pull-up gesture ends in the bottom state instead of
                // requesting a page that the server reported does not exist.
                if (isToEnd) {
                    refreshView.onRefreshCompleteWithBottom();
                    return;
                }
                // Page and refresh type are set before the request, because the shared callback
                // reads couponRefreshType when the response arrives.
                pageVoupon++;
                couponRefreshType = REFRESH_TYPE_UP_COUPON;
                getCouponTask(pageVoupon, couponpageSize, businessType);
            }
        });
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {//下拉获取最新数据
                // Without a network, the pull-down ends at once and the current list stays as it
                // is.
                if (!NetUtil.isNetWorkConnected()) {
                    ptrSimpleView2.onRefreshComplete();
                    AppUtils.showToast(R.string.network_disconnected);
                    return;
                }
                getFirstPageData();
            }
        });
    }

    public final void isNothing(boolean isHaveNothing) {
        // Both placeholders are removed first, so repeated calls never stack them and at most one
        // is attached afterwards.
        lv_coupon_info.removeHeaderView(mDefaultCouoponView);
        lv_coupon_info.removeHeaderView(mSmallViewNothingView);

        if (isHaveNothing) {
            setTvNoDataText(tvHaveNoData);
            lv_coupon_info.addHeaderView(mDefaultCouoponView, null, false);
        } else {
            setTvNoDataText(tvTypeHaveNoData);
            // Index 0 holds the marker only when the first coupon already had a non-zero status.
            // Example: statuses [2, 3] become [-100, 2, 3], so the small placeholder is added
            // above the list. This branch is reached only after a non-empty result was added.
            if (-100 == couponList.get(0).getUseStatus()) {
                isHaveLine = true;
                lv_coupon_info.addHeaderView(mSmallViewNothingView, null, false);
            }
        }
    }

    public void setTvNoDataText(TextView tvHaveNoData) {
        // The text follows the current filter: "0" (all) gets the no-coupon text, and any other
        // code gets the empty-category text.
        if ("0".equals(businessType)) {
            tvHaveNoData.setText(getString(R.string.cardbag_no_coupon));
        } else {
            tvHaveNoData.setText(getString(R.string.card_bag_no_card_in_categories));
        }
    }

    public void setPcenterCoupon() {
        setPageName("wallet_coupon");
    }

    //获取优惠券列表
    public final void getCouponTask(int pageNum, int pageSize, String businessType) {
        // One callback serves both load kinds; it reads couponRefreshType from the field at
        // response time, not a value captured when the request was sent.
        couponService.getCardCouponList(businessType, "", pageNum, pageSize,
                new CouponListListener() {
                    @Override
                    public void onSuccess(CouponInfoDataBean successJson) {
                        closeLoadingDialog();
                        ptrSimpleView2.onRefreshComplete();

                        List<CouponInfoBean> couponInfoBeanList = null;

                        // getData is read only from a non-null response; otherwise
                        // couponInfoBeanList stays null.
                        if (successJson != null) {
                            couponInfoBeanList = successJson.getData();
                        }
                        //下拉刷新数据
                        if (couponRefreshType == REFRESH_TYPE_DOWN_COUPON) {
                            isScrollY = false;

                            // A pageNum at or past totalPage means this was the last page, so
                            // load-more is disabled and the footer shows the end text. Example:
                            // pageNum 1 with totalPage 1 marks the end right after the first load.
                            if (successJson.getPageNum() >= successJson.getTotalPage()) {
                                isToEnd = true;
                                ptrSimpleView2.alreadyBottom(true);
                                ptrSimpleView2.onRefreshCompleteWithBottom();
                                ((PtrBottomFooter) ptrSimpleView2.getFooterView()).setFooterText(getString(R.string.that_is_all));
                            }

                            // Marker state is reset together with the list, because addLineCoupon
                            // and isNothing rebuild it from the new items.
                            couponList.clear();
                            isHaveLine = false;
                            lineIndex = 0;
                            mRlCqbCouponlistLine.setVisibility(View.INVISIBLE);
                            // An empty result shows the full placeholder and returns before
                            // notifyDataSetChanged and before the scroll logic below.
                            if (couponInfoBeanList == null || couponInfoBeanList.size() == 0) {
                                isNothing(true);
                                return;
                            }

                            couponList.addAll(couponInfoBeanList);
                            //添加分隔符
                            addLineCoupon();
                            isNothing(false);

                        } else if (couponRefreshType == REFRESH_TYPE_UP_COUPON) {
                            if (successJson.getPageNum() >= successJson.getTotalPage()) {
                                // Reaching the end during a load-more is recorded at once; the
                                // footer is updated after a 1000 ms delay.
                                isToEnd = true;
                                ptrSimpleView2.postDelayed(() -> {
                                    isScrollY = false;
                                    isToEnd = true;
                                    ptrSimpleView2.alreadyBottom(true);
                                    ptrSimpleView2.onRefreshCompleteWithBottom();
                                    ((PtrBottomFooter) ptrSimpleView2.getFooterView()).setFooterText(getString(R.string.that_is_all));
                                }, 1000);
                            }

                            // New items are appended after any existing marker; addLineCoupon adds
                            // one only if the list still has none.
                            couponList.addAll(couponInfoBeanList);
                            //添加分隔符
                            addLineCoupon();
                        }

                        LogUtils.d("couponLis:" + couponList);
                        couponAdapter.notifyDataSetChanged();

                        // After a load-more, waits 600 ms and then moves the list by the footer
                        // height over 400 ms; exceptions from the delayed scroll are ignored.
                        if (isScrollY) {
                            ptrSimpleView2.postDelayed(() -> {
                                try {
                                    lv_coupon_info.smoothScrollBy(ptrSimpleView2.getFooterHeight(), 400);
                                } catch (Exception ignore) {
                                }
                            }, 600);
                        } else {
                            isScrollY = true;
                        }
                    }

                    @Override
                    public void onFailed(ApiException failedJson) {

                        LogUtils.d("getCouponTask_failedJson:" + failedJson.getMessage());

                        ptrSimpleView2.onRefreshComplete();
                        closeLoadingDialog();
                        // Recomputed on each failure, so an earlier 14101 or 14102 is forgotten
                        // once a later failure carries another code.
                        isLogin = true;
                        try {
                            // The shared error handler runs first for every code; the checks below
                            // only decide what this screen does afterwards.
                            OnErrorResponse.getInstance().accept(failedJson);

                            if (failedJson.getCode() == 14101 || failedJson.getCode() == 14102) {
                                isLogin = false;
                                return;
                            }
                            // Undoes the increment from onLoadMore, so the next pull-up asks for
                            // the same page again.
                            if (couponRefreshType == REFRESH_TYPE_UP_COUPON) {
                                pageVoupon--;
                            }
                            // A failed replacing load leaves the full placeholder and an empty
                            // list, rather than the previous category's items.
                            if (couponRefreshType == REFRESH_TYPE_DOWN_COUPON) {
                                isNothing(true);
                                couponList.clear();
                                couponAdapter.notifyDataSetChanged();
                            }
                            if (failedJson.getCode() == 10051 || failedJson.getCode() == 10053) {
                                //验证失败，您需要车检成功后
                                AppUtils.showToast(UIUtils.getString(R.string.go_to_car_check));
                                return;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public final void getCouponTypeTask() {
        couponService.getCardCouponTypeList(new CouponTypeListListener() {
            @Override
            public void onSuccess(List<? extends CouponBusinessTypeBean> successJson) {
                // Unchecked cast of the wildcard list; the same list then feeds the popup and the
                // index lookup in its item listener.
                businessTypeData = (List<CouponBusinessTypeBean>) successJson;
                cardBagSortPopupWindow.setData(businessTypeData);
            }

            @Override
            public void onFailed(ApiException failedJson) {
                OnErrorResponse.getInstance().accept(failedJson);
            }
        });
    }

    public final void updateCouponTask() {
        // couponService is assigned in initData; the guard covers finish running before that.
        if (couponService == null) {
            return;
        }

        couponService.updateCouponReadStatus(new CouponIsReadUpdateListener() {
            @Override
            public void onSuccess(CouponIsReadUpdateBean successJson) {
                LogUtils.d("updateCouponTask_successJson:" + successJson.getData());
            }

            @Override
            public void onFailed(ApiException failedJson) {
                // These two codes end quietly; every other failure goes to the shared error
                // handler.
                if (failedJson.getCode() == 10051 || failedJson.getCode() == 11101) {
                    return;
                }
                OnErrorResponse.getInstance().accept(failedJson);
            }
        });
    }

}

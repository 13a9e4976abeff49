/*
 * Pull handlers for the per-category order list: pulling down resets page to 1 and loads with mode
 * 1, pulling up increments page and loads with mode 2; both build the URL from the current
 * category.
 */
package org.calderel.teleri.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 按业务看订单的下拉和上拉：下拉从第一页重新请求，上拉请求下一页接在后面
 */
class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /** 与页面的 firstPageMode、loadMoreMode 相同 */
    private static final int FIRST_PAGE = 1;
    private static final int LOAD_MORE = 2;
    private final PersonalCenterShowSelectedOrderActivity activity;

    OrderRefreshListener(PersonalCenterShowSelectedOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page = 1;
        activity.requestMode = FIRST_PAGE;
        activity.loadOrders(activity.buildOrderListUrl(activity.currentCategoryId), FIRST_PAGE);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: after pages 1 to 3, a pull up sets page to 4 and requests with mode 2.
        activity.page++;
        activity.requestMode = LOAD_MORE;
        activity.loadOrders(activity.buildOrderListUrl(activity.currentCategoryId), LOAD_MORE);
    }
}

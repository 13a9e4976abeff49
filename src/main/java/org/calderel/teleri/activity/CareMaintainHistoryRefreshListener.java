/*
 * Drives paging for the maintenance history list. Pulling down resets page to 1 and requests with
 * MODE_REFRESH. Pulling up advances page and requests with MODE_LOAD_MORE. Both requests use the
 * URL the activity builds.
 */
package org.calderel.teleri.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 保养历史：下拉从第一页重取，上拉取下一页
 */
class CareMaintainHistoryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private static final int MODE_REFRESH = 1;
    private static final int MODE_LOAD_MORE = 2;
    private final CareMaintainHistoryActivity activity;

    CareMaintainHistoryRefreshListener(CareMaintainHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is set before buildHistoryUrl is called, so the URL is built after the reset.
        activity.page = 1;
        activity.requestPage(activity.buildHistoryUrl(), MODE_REFRESH);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incremented before the URL is built, for example from 2 to 3, so the request follows the
        // new value.
        activity.page++;
        activity.requestPage(activity.buildHistoryUrl(), MODE_LOAD_MORE);
    }
}

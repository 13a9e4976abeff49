/*
 * Checks NetworkUtils before loading the city ranking on pull-to-refresh.
 */
package org.calderel.teleri.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.calderel.teleri.util.NetworkUtils;

/**
 * 城市斑马指数下拉：有网时重新取排行，没网时提示
 */
class ZebraCityIndexRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final ZebraCityIndexActivity activity;

    ZebraCityIndexRefreshListener(ZebraCityIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.loadCityRank();
        } else {
            // Without a network no request runs, so the pull-to-refresh indicator is completed
            // here; otherwise it would stay in the refreshing state.
            activity.rankingList.onRefreshComplete();
            activity.showNetworkError();
        }
    }
}

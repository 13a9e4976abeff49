/*
 * Pull-down handler for the empty trip list: it reloads the trip records and ends the refresh
 * animation right after starting the reload.
 */
package org.calderel.teleri.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 行程页（还没有行程时）：下拉重读 */
class EmptyRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final SharedInfoActivity activity;

    EmptyRefreshListener(SharedInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadTrackRecords();
        refreshView.onRefreshComplete();
    }
}

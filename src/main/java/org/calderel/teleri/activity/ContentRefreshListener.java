/*
 * Handles pulls on the trip list: pulling down reloads the trip records, and pulling up asks the
 * activity for the next page. Both paths end the refresh animation right after the call.
 */
package org.calderel.teleri.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 行程页：下拉重读行程，上拉加载下一页 */
class ContentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private final SharedInfoActivity activity;

    ContentRefreshListener(SharedInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadTrackRecords();
        refreshView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadNextPage();
        // The null check skips the notify while the activity has no adapter, so a pull-up before
        // any list is bound does not throw.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
        refreshView.onRefreshComplete();
    }
}

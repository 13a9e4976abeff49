/*
 * Each pull-to-refresh sets retryCount back to zero before requesting statistics, so
 * StatisticsCallback allows two retries again in this round.
 */
package org.calderel.teleri.activity;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 违章查询下拉：重新取违章统计
 */
class ViolationQueryRefreshListener implements PullToRefreshBase.OnRefreshListener<ExpandableListView> {
    private final ViolationQueryActivity activity;

    ViolationQueryRefreshListener(ViolationQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        activity.retryCount = 0;
        activity.requestStatistics();
    }
}

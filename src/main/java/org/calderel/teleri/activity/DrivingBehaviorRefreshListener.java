/*
 * On a pull-down of the driving analysis list, this marks the page as refreshing and refetches the
 * tip list every time. It refetches the total mileage only when relation is "1".
 */
package org.calderel.teleri.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 驾驶行为分析下拉：车主重取里程和分数，所有人重取小贴士
 */
class DrivingBehaviorRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final DrivingBehaviorAnalysisAcitivity activity;

    DrivingBehaviorRefreshListener(DrivingBehaviorAnalysisAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.refreshing = true;
        // The constant comes first in the compare, so a null relation just skips the mileage
        // request.
        if ("1".equals(activity.relation)) activity.requestTotalMileage();
        activity.requestTipList();
    }
}

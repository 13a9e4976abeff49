/*
 * On each pull-to-refresh gesture it calls requestOrder on the activity; the refresh view argument
 * is not used.
 */
package org.calderel.teleri.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 年检页下拉：重新取验车订单
 */
class VehicleInspectionRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    private final VehicleInspectionActivity activity;

    VehicleInspectionRefreshListener(VehicleInspectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.requestOrder();
    }
}

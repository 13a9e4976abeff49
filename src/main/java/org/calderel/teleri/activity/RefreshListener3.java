package org.calderel.teleri.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 年检页下拉：重新取验车订单
 */
class RefreshListener3 implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    private final VehicleInspectionActivity activity;

    RefreshListener3(VehicleInspectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.requestOrder();
    }
}

/*
 * Pull-up refresh that requests the trip page named by the activity's current pageNumber, ten rows
 * at a time. It only reads the counter: with pageNumber 3 it asks for page "3" with size "10".
 */
package org.calderel.teleri.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 安全驾驶奖励页上拉：取下一页行程
 */
class RewardPullUpListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    private final SafeDriverRewardActivity activity;
    private final String token;
    private final String vin;
    private final String timestamp;

    /**
     * Unlike the pull-down listener, this constructor takes vin before timestamp, so callers must
     * match that order.
     */
    RewardPullUpListener(SafeDriverRewardActivity activity, String token, String vin, String timestamp) {
        this.activity = activity;
        this.token = token;
        this.vin = vin;
        this.timestamp = timestamp;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.new RewardListTask(token, vin, timestamp,
                SafeDriverRewardActivity.RefreshType.PushUpType, activity.pageNumber + "", "10").execute();
    }
}

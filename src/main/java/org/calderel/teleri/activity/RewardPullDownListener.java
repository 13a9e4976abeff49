/*
 * Pull-down refresh for the reward page. It resets the page counter to 1, then starts two inner
 * tasks, one for the summary and one for the first ten trips, using the credentials captured at
 * construction.
 */
package org.calderel.teleri.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 安全驾驶奖励页下拉：从第一页起重新取汇总和行程
 */
class RewardPullDownListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    private final SafeDriverRewardActivity activity;
    private final String token;
    private final String timestamp;
    private final String vin;

    RewardPullDownListener(SafeDriverRewardActivity activity, String token, String timestamp, String vin) {
        this.activity = activity;
        this.token = token;
        this.timestamp = timestamp;
        this.vin = vin;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Resetting before the tasks start means a later pull-up reads the restarted counter, not
        // the old page.
        activity.pageNumber = 1;
        activity.new SummaryTask(token, timestamp, vin).execute();
        activity.new RewardListTask(token, vin, timestamp,
                SafeDriverRewardActivity.RefreshType.PulldownType, "1", "10").execute();
    }
}

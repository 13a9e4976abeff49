/*
 * Opens the rules dialog by calling the activity's showRulesDialog with the activity itself as the
 * argument. The clicked view is ignored.
 */
package org.calderel.teleri.activity;

import android.view.View;

/**
 * 安全驾驶奖励页的规则按钮：弹出规则框
 */
class RewardRulesClickListener implements View.OnClickListener {
    private final SafeDriverRewardActivity activity;

    RewardRulesClickListener(SafeDriverRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRulesDialog(activity);
    }
}

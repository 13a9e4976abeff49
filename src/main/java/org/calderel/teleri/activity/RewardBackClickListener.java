/*
 * Finishes the safe-driving reward page on click. The clicked view is ignored, so the listener
 * works on any view.
 */
package org.calderel.teleri.activity;

import android.view.View;

/**
 * 安全驾驶奖励页的返回：关闭本页
 */
class RewardBackClickListener implements View.OnClickListener {
    private final SafeDriverRewardActivity activity;

    RewardBackClickListener(SafeDriverRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Starts one scratch-card draw per tap. It resets the card, shows loading and runs
 * PickupRewardDrawTask for the reward id at scratchedCount.
 */
package org.calderel.teleri.activity;

import android.view.View;

/**
 * “开始刮奖”：盖上涂层，取下一个待领奖励的编号去抽奖；抽奖期间按钮不可点
 */
class StartScratchClickListener implements View.OnClickListener {
    private final PickupRewardActivity activity;

    StartScratchClickListener(PickupRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click is ignored while a draw is pending (isReady false), before rewardIds exist, or
        // once every id is used. For example, with 3 ids only indexes 0, 1 and 2 can be drawn.
        if (!activity.isReady || activity.rewardIds == null
                || activity.scratchedCount >= activity.rewardIds.length) {
            return;
        }
        // The isReady flag and the disabled button stop a second tap from starting another draw;
        // this method never sets them back.
        activity.isReady = false;
        activity.startScratchButton.setEnabled(false);
        activity.coinText.setText("");
        activity.scratchView.reset();
        activity.showLoading();
        activity.new PickupRewardDrawTask(activity.token, activity.vin, activity.timestamp,
                activity.rewardIds[activity.scratchedCount]).execute();
    }
}

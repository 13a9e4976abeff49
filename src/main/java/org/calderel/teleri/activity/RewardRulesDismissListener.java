/*
 * Dismisses exactly the dialog passed in at construction, so each rules dialog needs its own
 * listener instance that holds it.
 */
package org.calderel.teleri.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 安全驾驶奖励规则框的“我知道了”：关闭规则框
 */
class RewardRulesDismissListener implements View.OnClickListener {
    private final SafeDriverRewardActivity activity;
    private final Dialog dialog;

    RewardRulesDismissListener(SafeDriverRewardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

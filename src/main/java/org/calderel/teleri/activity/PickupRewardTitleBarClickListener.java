/*
 * Sends the scratch page's left title-bar button through the activity's back handling, so the
 * button and the back key take the same path. The right button does nothing.
 */
package org.calderel.teleri.activity;

import org.calderel.teleri.widget.ZXQTitleBar;

/**
 * 刮奖页标题栏：左键同返回键（有领奖时告诉上一页），右键不用
 */
class PickupRewardTitleBarClickListener implements ZXQTitleBar.OnImageButtonClickListener {
    private final PickupRewardActivity activity;

    PickupRewardTitleBarClickListener(PickupRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.onBackPressed();
    }

    @Override
    public void onRightClick() {
    }
}

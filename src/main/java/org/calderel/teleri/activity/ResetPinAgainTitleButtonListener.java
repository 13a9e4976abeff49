/*
 * The left title button finishes only this confirm page, so the first-entry page it was started
 * from shows again if it is still open. The right button does nothing.
 */
package org.calderel.teleri.activity;

import org.calderel.teleri.widget.ZXQTitleBar;

/**
 * 标题栏：左边返回关闭本页，右边无动作
 */
class ResetPinAgainTitleButtonListener implements ZXQTitleBar.OnImageButtonClickListener {
    private final InputResetPinCodeAgainActivity activity;

    ResetPinAgainTitleButtonListener(InputResetPinCodeAgainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
    }
}

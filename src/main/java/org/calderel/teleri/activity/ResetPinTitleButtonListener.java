/*
 * The left title button finishes this reset-PIN page. The right button is an empty method, so
 * tapping it does nothing.
 */
package org.calderel.teleri.activity;

import org.calderel.teleri.widget.ZXQTitleBar;

/**
 * 标题栏：左边返回关闭本页，右边无动作
 */
class ResetPinTitleButtonListener implements ZXQTitleBar.OnImageButtonClickListener {
    private final InputResetPinCodeActivity activity;

    ResetPinTitleButtonListener(InputResetPinCodeActivity activity) {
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

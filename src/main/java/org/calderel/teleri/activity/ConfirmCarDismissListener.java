/*
 * When the VIN list popup closes by any means, re-enables the button that opens it.
 */
package org.calderel.teleri.activity;

import android.widget.PopupWindow;

/**
 * 车架号列表关闭后，展开按钮恢复可点
 */
class ConfirmCarDismissListener implements PopupWindow.OnDismissListener {
    private final ConfirmCarInfoActivity activity;

    ConfirmCarDismissListener(ConfirmCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.vinListButton.setEnabled(true);
    }
}

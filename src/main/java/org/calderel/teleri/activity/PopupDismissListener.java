package org.calderel.teleri.activity;

import android.widget.PopupWindow;

/**
 * 有效期弹窗关闭后界面恢复不透明
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final AddBluetoothKeyActivity activity;

    PopupDismissListener(AddBluetoothKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1f);
    }
}

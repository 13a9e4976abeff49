/*
 * Runs however the permission popup closes and sets the activity's window alpha back to fully
 * opaque (1f).
 */
package org.calderel.teleri.activity;

import android.widget.PopupWindow;

/**
 * 权限弹窗关闭后界面恢复不透明
 */
class AuthorityDismissListener implements PopupWindow.OnDismissListener {
    private final AddBluetoothKeyActivity activity;

    AuthorityDismissListener(AddBluetoothKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1f);
    }
}

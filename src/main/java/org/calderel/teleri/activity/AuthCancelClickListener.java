/*
 * Cancel on the Bluetooth-key authorization dialog: dismisses the dialog, then finishes the
 * activity.
 */
package org.calderel.teleri.activity;

import android.view.View;

/**
 * 蓝牙钥匙授权说明的取消：关闭说明并离开本页
 */
class AuthCancelClickListener implements View.OnClickListener {
    private final AuthBluetoothKeyActivity activity;

    AuthCancelClickListener(AuthBluetoothKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before finish, so the dialog does not outlive its window.
        activity.authDialog.dismiss();
        activity.finish();
    }
}

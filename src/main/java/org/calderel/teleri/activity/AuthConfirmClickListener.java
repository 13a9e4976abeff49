/*
 * Confirm on the Bluetooth-key authorization dialog. When the checkbox is ticked, it records in
 * shared preferences and in the activity that the notice should not show again, then dismisses the
 * dialog.
 */
package org.calderel.teleri.activity;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

/**
 * 蓝牙钥匙授权说明的确定：勾选了“不再提示”时记下已使用过，关闭说明
 */
class AuthConfirmClickListener implements View.OnClickListener {
    private final AuthBluetoothKeyActivity activity;
    private final CheckBox checkBox;

    AuthConfirmClickListener(AuthBluetoothKeyActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        if (checkBox.isChecked()) {
            // apply writes in the background; firstUsed is also set so this activity instance sees
            // the change without reading preferences again. An unticked box leaves the stored flag
            // as it is.
            activity.getSharedPreferences("sp_auth_bluetooth_key", Context.MODE_PRIVATE).edit()
                    .putBoolean("sp_is_first_used", false).apply();
            activity.firstUsed = false;
        }
        activity.authDialog.dismiss();
    }
}

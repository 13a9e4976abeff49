/*
 * The got-it button of the bluetooth-key-limit notice; a tap only dismisses that dialog.
 */
package org.calderel.teleri.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 蓝牙钥匙数量已满的提示框：“知道了”关闭提示
 */
class InfoDialogClickListener implements View.OnClickListener {
    private final AuthBluetoothKeyActivity activity;
    private final Dialog dialog;

    InfoDialogClickListener(AuthBluetoothKeyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Cancel button on the permission popup; it only dismisses the popup and changes nothing else on
 * the activity.
 */
package org.calderel.teleri.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 权限弹窗的取消：关闭弹窗
 */
class AuthorityCancelListener implements View.OnClickListener {
    private final AddBluetoothKeyActivity activity;
    private final PopupWindow pop;

    AuthorityCancelListener(AddBluetoothKeyActivity activity, PopupWindow pop) {
        this.activity = activity;
        this.pop = pop;
    }

    @Override
    public void onClick(View v) {
        pop.dismiss();
    }
}

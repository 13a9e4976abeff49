/*
 * Dismisses the validity-date popup when its cancel button is tapped; the key page itself is not
 * changed by this click.
 */
package org.calderel.teleri.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 有效期弹窗的取消：关闭弹窗
 */
class DateCancelListener implements View.OnClickListener {
    private final AddBluetoothKeyActivity activity;
    private final PopupWindow pop;

    DateCancelListener(AddBluetoothKeyActivity activity, PopupWindow pop) {
        this.activity = activity;
        this.pop = pop;
    }

    @Override
    public void onClick(View v) {
        pop.dismiss();
    }
}

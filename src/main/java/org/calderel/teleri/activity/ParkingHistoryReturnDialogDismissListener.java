/*
 * Click handler for the acknowledge button in the parking reward rules dialog; it dismisses the
 * dialog it was created with.
 */
package org.calderel.teleri.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 停车奖励规则框的“我知道了”：关闭规则框
 */
class ParkingHistoryReturnDialogDismissListener implements View.OnClickListener {
    private final ParkingHistoryReturnActivity activity;
    /**
     * The dialog is passed in at construction, so each instance closes only its own dialog.
     */
    private final Dialog dialog;

    ParkingHistoryReturnDialogDismissListener(ParkingHistoryReturnActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

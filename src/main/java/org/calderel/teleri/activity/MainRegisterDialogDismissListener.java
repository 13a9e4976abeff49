/*
 * When the already-registered dialog is dismissed, the phone row's background goes back to white.
 */
package org.calderel.teleri.activity;

import android.content.DialogInterface;

import org.calderel.teleri.R;

/**
 * 手机号已注册的提示框关闭后，号码框去掉高亮
 */
class MainRegisterDialogDismissListener implements DialogInterface.OnDismissListener {
    private final MainRegisterActivity activity;

    MainRegisterDialogDismissListener(MainRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // OnDismissListener fires for every way the dialog closes, so the highlight is cleared
        // after confirm, back or an outside tap alike.
        activity.phoneLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
    }
}

/*
 * Shows a phone-not-registered alert with Cancel and OK; Cancel only closes it, while OK, the
 * positive button, calls the listener's onRightBtnClick. The shown dialog is returned to the
 * caller.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import org.calderel.teleri.R;

/**
 * 旧版绑车界面的提示：手机号尚未注册，右边的按钮交给调用方
 */
public class DialogHelper {

    public interface OnRightClickListener {
        void onRightBtnClick();
    }

    public static Dialog show(Activity activity, final OnRightClickListener listener) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.phone_not_registered)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_ok, (d, w) -> listener.onRightBtnClick())
                .show();
    }
}

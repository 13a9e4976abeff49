/*
 * Shows an alert with the phone-registered message and a single OK button whose click calls the
 * listener; the shown dialog is returned so the caller can dismiss it.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import org.calderel.teleri.R;

/**
 * 旧版注册界面的提示：手机号已注册，只有一个确定按钮
 */
public class CommonDialog {

    public interface ButtonOnClickListener {
        void onButtonClickListener();
    }

    public static Dialog show(Activity activity, final ButtonOnClickListener listener) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.phone_registered)
                .setPositiveButton(R.string.dialog_ok, (d, w) -> listener.onButtonClickListener())
                .show();
    }
}

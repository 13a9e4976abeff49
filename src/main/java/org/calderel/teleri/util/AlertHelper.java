/*
 * Builds a non-cancelable alert: setMessage fills the text, and setListener both adds the OK
 * button and shows the dialog, so the message must be set first.
 */
package org.calderel.teleri.util;

import android.app.AlertDialog;
import android.content.Context;

import org.calderel.teleri.R;

/**
 * 旧版订单页的提示框：先设文字，设好“确定”的回调后弹出
 */
public class AlertHelper {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final AlertDialog.Builder builder;

    public AlertHelper(Context context) {
        // Back presses and outside taps do not close it; only OK does.
        builder = new AlertDialog.Builder(context).setCancelable(false);
    }

    public void setMessage(String message) {
        builder.setMessage(message);
    }

    public void setListener(final OnConfirmListener listener) {
        // Each call shows a new dialog; a null listener throws when OK is pressed.
        builder.setPositiveButton(R.string.ok, (d, w) -> listener.onConfirm()).show();
    }
}

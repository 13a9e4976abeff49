/*
 * Two alert builders sharing one Callback. show reports an identity-locked message that back and
 * outside touches cannot cancel, so the user leaves it only through OK, which calls onConfirm;
 * showConfirmDialog asks before leaving without an evaluation, where Cancel just closes it.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import org.calderel.teleri.R;

/**
 * 旧版找回密码的提示：身份证号验证次数用完，点确定交给调用方
 */
public class DialogUtil {

    public interface Callback {
        void onConfirm();
    }

    public static Dialog show(Activity activity, final Callback callback) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.identity_locked)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_ok, (d, w) -> callback.onConfirm())
                .show();
    }

    // 旧版救援评价：未评价就离开时确认，点确定交给调用方
    public static Dialog showConfirmDialog(Activity activity, final Callback callback) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.leave_without_evaluating)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.dialog_ok, (d, w) -> callback.onConfirm())
                .show();
    }
}

/*
 * Shows a delete-photo confirmation where Cancel only closes it and OK calls onConfirm's onClick
 * with a null view, so that listener must not depend on the view.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import org.calderel.teleri.R;

/**
 * 旧版意见反馈的确认框：确定删除这张图片
 */
public class ConfirmDialog {

    public static Dialog show(Activity activity, final View.OnClickListener onConfirm) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.delete_photo)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_ok, (d, w) -> onConfirm.onClick(null))
                .show();
    }
}

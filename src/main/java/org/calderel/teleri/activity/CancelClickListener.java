/*
 * Cancel on the shared-moments delete confirmation: dismisses the dialog and deletes nothing.
 */
package org.calderel.teleri.activity;

import android.app.Dialog;
import android.view.View;

/** 行程相册的删除确认“取消”：关掉对话框，什么也不删 */
class CancelClickListener implements View.OnClickListener {
    private final Dialog dialog;

    CancelClickListener(SharedMomentsActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

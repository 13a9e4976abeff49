/*
 * Confirms a delete in the trip album: it dismisses the dialog first, then has the activity remove
 * the selected photos and videos.
 */
package org.calderel.teleri.activity;

import android.app.Dialog;
import android.view.View;

/** 行程相册的删除确认“删除”：删掉选中的照片和视频，关掉对话框 */
class DeleteClickListener implements View.OnClickListener {
    private final SharedMomentsActivity activity;
    private final Dialog dialog;

    DeleteClickListener(SharedMomentsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.deleteSelected();
    }
}

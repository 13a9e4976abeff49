package com.alibaba.security.biometrics.build;

import android.view.View;

/**
 * The dialog's positive button: hands the dialog to the builder's positive listener.
 */
public class PositiveClickListener implements View.OnClickListener {
    final FaceDialog faceDialog;
    final FaceDialog.Builder builder;

    public PositiveClickListener(FaceDialog faceDialog, FaceDialog.Builder builder) {
        this.faceDialog = faceDialog;
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        if (builder.positiveListener != null) {
            builder.positiveListener.onClick(faceDialog.dialog);
        }
    }
}

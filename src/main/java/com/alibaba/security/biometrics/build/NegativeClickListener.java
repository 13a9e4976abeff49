package com.alibaba.security.biometrics.build;

import android.view.View;

/**
 * The dialog's negative button: hands the dialog to the builder's negative listener.
 */
public class NegativeClickListener implements View.OnClickListener {
    final FaceDialog faceDialog;
    final FaceDialog.Builder builder;

    public NegativeClickListener(FaceDialog faceDialog, FaceDialog.Builder builder) {
        this.faceDialog = faceDialog;
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        if (builder.negativeListener != null) {
            builder.negativeListener.onClick(faceDialog.dialog);
        }
    }
}

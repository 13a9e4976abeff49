package com.alibaba.security.biometrics.build;

import android.app.Dialog;

/**
 * The positive button when the caller sets no listener: closes the dialog.
 */
public class DefaultPositiveListener implements FaceDialog.DialogCancelListener {
    final FaceDialog.Builder builder;

    public DefaultPositiveListener(FaceDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(Dialog dialog) {
        dialog.dismiss();
    }
}

package com.alibaba.security.biometrics.build;

import android.app.Dialog;

/**
 * The negative button when the caller sets no listener: closes the dialog.
 */
public class DefaultNegativeListener implements FaceDialog.DialogConfirmListener {
    final FaceDialog.Builder builder;

    public DefaultNegativeListener(FaceDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(Dialog dialog) {
        dialog.dismiss();
    }
}

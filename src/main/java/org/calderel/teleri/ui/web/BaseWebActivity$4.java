/*
 * Click handler for the positive button of the certificate-failure dialog built in
 * showTLSFailDialog: it dismisses the dialog, then finishes the activity the dialog was shown
 * over.
 */
package org.calderel.teleri.ui.web;

import android.app.Activity;
import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.widget.CustomDialog;

public class BaseWebActivity$4 implements View.OnClickListener {
    public final BaseWebActivity this$0;
    public final CustomDialog val$dialog;
    public final Activity val$mActivity;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseWebActivity$4.class);
    }

    public BaseWebActivity$4(BaseWebActivity baseWebActivity, CustomDialog customDialog, Activity activity) {
        this.this$0 = baseWebActivity;
        this.val$dialog = customDialog;
        this.val$mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before finish so the dialog does not stay attached to the closing activity.
        val$dialog.dismiss();
        val$mActivity.finish();
    }
}

/*
 * Positive-button listener for the discard-changes dialog: it dismisses the dialog and then
 * finishes the activity, dropping the unsaved nickname without running the back-press check again.
 */
package org.calderel.teleri.account;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.widget.CustomDialog;

public class ModifyNicknameActivity$3 implements View.OnClickListener {
    public final ModifyNicknameActivity this$0;
    public final CustomDialog val$dialog;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyNicknameActivity$3.class);
    }

    public ModifyNicknameActivity$3(ModifyNicknameActivity activity, CustomDialog dialog) {
        this$0 = activity;
        val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        val$dialog.dismiss();
        this$0.finish();
    }
}

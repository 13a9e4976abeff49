/*
 * Keeps the save button of SetEmergencyContactActivity in step with the two input fields;
 * initViews attaches this watcher to the name field.
 */
package org.calderel.teleri.account;

import android.text.Editable;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.customlistener.SimpleTextWatcher;

public class SetEmergencyContactActivity$1 extends SimpleTextWatcher {
    public final SetEmergencyContactActivity this$0;

    public SetEmergencyContactActivity$1(SetEmergencyContactActivity setEmergencyContactActivity) {
        this.this$0 = setEmergencyContactActivity;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SetEmergencyContactActivity$1.class);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The button is enabled only when both trimmed texts are non-empty. Name "abc" with phone
        // "  " leaves it disabled, so whitespace alone never enables saving.
        SetEmergencyContactActivity.access$300(this$0).setEnabled(this$0.mNameEdit.getText().toString().trim().length() > 0
                && this$0.mPhoneEdit.getText().toString().trim().length() > 0);
    }
}

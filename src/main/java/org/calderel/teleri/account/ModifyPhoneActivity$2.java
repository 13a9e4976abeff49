/*
 * Text watcher for the phone field: on each change it stores the trimmed text as phoneNumber,
 * hides any inline phone error, and then recomputes which buttons are enabled. The value is stored
 * first so that nextClickable reads the new number.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.customlistener.SimpleTextWatcher;

public class ModifyPhoneActivity$2 extends SimpleTextWatcher {
    public final ModifyPhoneActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyPhoneActivity$2.class);
    }

    public ModifyPhoneActivity$2(ModifyPhoneActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ModifyPhoneActivity.access$102(this$0, s.toString().trim());
        ModifyPhoneActivity.access$200(this$0);
        ModifyPhoneActivity.access$500(this$0);
    }
}

/*
 * Text watcher for the verification code field: on each change it stores the trimmed text as
 * verifyCode and recomputes the button states, so save turns on once the code has six characters
 * alongside an 11-character number.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.customlistener.SimpleTextWatcher;

public class ModifyPhoneActivity$3 extends SimpleTextWatcher {
    public final ModifyPhoneActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyPhoneActivity$3.class);
    }

    public ModifyPhoneActivity$3(ModifyPhoneActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ModifyPhoneActivity.access$602(this$0, s.toString().trim());
        ModifyPhoneActivity.access$500(this$0);
    }
}

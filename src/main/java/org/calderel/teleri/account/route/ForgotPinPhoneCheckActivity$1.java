/*
 * Text watcher for the ID-number field that stores the trimmed, upper-cased text on the activity
 * after each change, and enables the next button only at 18 characters.
 */
package org.calderel.teleri.account.route;

import android.text.Editable;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.customlistener.SimpleTextWatcher;

public class ForgotPinPhoneCheckActivity$1 extends SimpleTextWatcher {
    public final ForgotPinPhoneCheckActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ForgotPinPhoneCheckActivity$1.class);
    }

    public ForgotPinPhoneCheckActivity$1(ForgotPinPhoneCheckActivity forgotPinPhoneCheckActivity) {
        this.this$0 = forgotPinPhoneCheckActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Upper-casing lets a lowercase x check character pass the later pattern check.
        this$0.mStrIDNum = editable.toString().trim().toUpperCase();
        // Example: 17 digits followed by x becomes 17 digits followed by X, which is 18 characters
        // and enables the button; the full pattern is checked only on click.
        this$0.mBtNext.setEnabled(this$0.mStrIDNum.length() == 18);
    }
}

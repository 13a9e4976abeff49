package org.calderel.teleri.account;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.widget.ClearEditText;

/**
 * First of two focus listeners. onFocusChange gets the view and whether it gained or lost focus.
 */
public class LoginResetPasswordActivity$3 implements ClearEditText.OnFocusChangeListener {
    public final LoginResetPasswordActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginResetPasswordActivity$3.class);
    }

    public LoginResetPasswordActivity$3(final LoginResetPasswordActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void onFocusChange(final View view, final boolean hasFocus);
}

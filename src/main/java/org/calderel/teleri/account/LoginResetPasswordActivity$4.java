package org.calderel.teleri.account;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.widget.ClearEditText;

/**
 * Focus listener on the repeat-password field that checks it against the first password once focus
 * leaves.
 */
public class LoginResetPasswordActivity$4 implements ClearEditText.OnFocusChangeListener {
    public final LoginResetPasswordActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginResetPasswordActivity$4.class);
    }

    public LoginResetPasswordActivity$4(final LoginResetPasswordActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        String repeat = LoginResetPasswordActivity.access$400(this$0);
        // The mismatch warning appears only when focus is lost, the repeat field is non-empty, and
        // it differs from the first password. The comparison is case-sensitive, so "Abc12345"
        // against "abc12345" shows the warning. An empty repeat field is left alone here; the
        // button stays disabled in that case anyway.
        if (!hasFocus && repeat.length() > 0 && !repeat.equals(LoginResetPasswordActivity.access$000(this$0))) {
            LoginResetPasswordActivity.access$500(this$0).setText(org.calderel.teleri.R.string.register_tv_password_warn_error);
            LoginResetPasswordActivity.access$500(this$0).setVisibility(View.VISIBLE);
        }
    }
}

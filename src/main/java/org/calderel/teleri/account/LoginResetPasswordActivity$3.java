/*
 * Focus listener on the new-password field that validates the format once the user leaves the
 * field.
 */
package org.calderel.teleri.account;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.widget.ClearEditText;

public class LoginResetPasswordActivity$3 implements ClearEditText.OnFocusChangeListener {
    public final LoginResetPasswordActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginResetPasswordActivity$3.class);
    }

    public LoginResetPasswordActivity$3(final LoginResetPasswordActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        // 离开密码框时检查格式
        String password = LoginResetPasswordActivity.access$000(this$0);
        // The warning appears only when focus is lost, the text is non-empty, and
        // ResetPasswordActivity.isPasswordValid rejects it. An empty field shows nothing, and a
        // valid one leaves the view hidden by the text watcher. passWord starts as "" and the
        // watcher stores s.toString(), so length() here is never called on null.
        if (!hasFocus && password.length() > 0 && !ResetPasswordActivity.isPasswordValid(password)) {
            LoginResetPasswordActivity.access$100(this$0).setText(org.calderel.teleri.R.string.register_tv_password_warn);
            LoginResetPasswordActivity.access$100(this$0).setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Text watcher on the repeat-password field. Each change stores the text in passWordRepeat, hides
 * the repeat error view and re-checks the button. Any earlier mismatch warning disappears as soon
 * as the user edits the field, until focus leaves it again.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.customlistener.SimpleTextWatcher;

public class LoginResetPasswordActivity$2 extends SimpleTextWatcher {
    public final LoginResetPasswordActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginResetPasswordActivity$2.class);
    }

    public LoginResetPasswordActivity$2(final LoginResetPasswordActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LoginResetPasswordActivity.access$402(this$0, s.toString());
        LoginResetPasswordActivity.access$500(this$0).setVisibility(android.view.View.GONE);
        LoginResetPasswordActivity.access$300(this$0);
    }
}

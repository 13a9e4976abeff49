/*
 * Success handler for the password reset request.
 */
package org.calderel.teleri.account;

import org.calderel.teleri.R;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class LoginResetPasswordActivity$5 implements Consumer<String> {
    public final LoginResetPasswordActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginResetPasswordActivity$5.class);
    }

    public LoginResetPasswordActivity$5(final LoginResetPasswordActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void accept(String response) throws Exception {
        // The loading dialog shown by retrievePasswd is closed first, then the success toast is
        // shown.
        this$0.closeLoadingDialog();
        LoginResetPasswordActivity.access$900(this$0, R.string.toast_forgetpassword_toast_success);
        // The token of the matching account is cleared before finish, so the caller sees the
        // change once RESULT_OK arrives.
        this$0.setOemTokenIsNull(LoginResetPasswordActivity.access$800(this$0));
        this$0.setResult(android.app.Activity.RESULT_OK);
        this$0.finish();
    }
}

/*
 * Error handler for the password reset request. It closes the loading dialog so the form can be
 * used again, then shows the message produced by ApiException.handleException. The screen stays
 * open, so the user can correct the input and retry.
 */
package org.calderel.teleri.account;

import com.cyderen.sdk.core.net.exception.ApiException;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class LoginResetPasswordActivity$6 implements Consumer<Throwable> {
    public final LoginResetPasswordActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginResetPasswordActivity$6.class);
    }

    public LoginResetPasswordActivity$6(final LoginResetPasswordActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this$0.closeLoadingDialog();
        this$0.toast(ApiException.handleException(throwable).getDisplayMessage());
    }
}

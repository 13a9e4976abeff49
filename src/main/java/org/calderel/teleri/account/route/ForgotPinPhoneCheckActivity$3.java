/*
 * Error handler for the owner lookup. It converts the throwable through
 * ApiException.handleException and toasts the resulting display message, leaving the name text
 * unchanged.
 */
package org.calderel.teleri.account.route;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ForgotPinPhoneCheckActivity$3 implements Consumer<Throwable> {
    public final ForgotPinPhoneCheckActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ForgotPinPhoneCheckActivity$3.class);
    }

    public ForgotPinPhoneCheckActivity$3(ForgotPinPhoneCheckActivity forgotPinPhoneCheckActivity) {
        this.this$0 = forgotPinPhoneCheckActivity;
    }

    @Override
    public void accept(Throwable th) throws Exception {
        this$0.toast(com.cyderen.sdk.core.net.exception.ApiException.handleException(th).getDisplayMessage());
    }
}

/*
 * Reactive Action bound to the forgot-PIN activity; run is declared native, so its body is
 * supplied by native code.
 */
package org.calderel.teleri.account.route;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Action;

public class ForgotPinPhoneCheckActivity$4 implements Action {
    public final ForgotPinPhoneCheckActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ForgotPinPhoneCheckActivity$4.class);
    }

    public ForgotPinPhoneCheckActivity$4(ForgotPinPhoneCheckActivity forgotPinPhoneCheckActivity) {
        this.this$0 = forgotPinPhoneCheckActivity;
    }

    @Override
    public native void run() throws Exception;
}

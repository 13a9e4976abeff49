/*
 * AspectJ AroundClosure that keeps the argument array given to its constructor; run is declared
 * native, so its body is supplied by native code.
 */
package org.calderel.teleri.account.route;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class ForgotPinPhoneCheckActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ForgotPinPhoneCheckActivity$AjcClosure1.class);
    }

    public ForgotPinPhoneCheckActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public native Object run(Object[] args);
}

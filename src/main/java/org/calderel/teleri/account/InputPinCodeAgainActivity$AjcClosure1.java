/*
 * AspectJ around-closure for InputPinCodeAgainActivity. Its constructor stores the argument array
 * as closure state in AroundClosure, and run is native.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class InputPinCodeAgainActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", InputPinCodeAgainActivity$AjcClosure1.class);
    }

    public InputPinCodeAgainActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public native Object run(Object[] args);
}

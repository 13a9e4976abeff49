/*
 * An AspectJ AroundClosure that passes its args array to the superclass constructor. run is
 * declared native with no Java body. The static initializer calls SoLoad295726598.loadJ2CSo for
 * this class.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class ResetForgetPinSecondFragment$AjcClosure1 extends AroundClosure {
    public ResetForgetPinSecondFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public native Object run(Object[] args);

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetForgetPinSecondFragment$AjcClosure1.class);
    }
}

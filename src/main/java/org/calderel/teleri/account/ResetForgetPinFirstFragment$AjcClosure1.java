/*
 * An AspectJ AroundClosure that hands its args array to the superclass constructor. run is
 * declared native with no Java body. The static initializer calls SoLoad295726598.loadJ2CSo for
 * this class.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class ResetForgetPinFirstFragment$AjcClosure1 extends AroundClosure {
    public ResetForgetPinFirstFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public native Object run(Object[] args);

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetForgetPinFirstFragment$AjcClosure1.class);
    }
}

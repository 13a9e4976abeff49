/*
 * An AspectJ AroundClosure whose constructor stores the args array through the superclass. run is
 * native with no Java body, and the static initializer calls SoLoad295726598.loadJ2CSo for this
 * class.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class ResetForgetPinSecondFragment$AjcClosure3 extends AroundClosure {
    public ResetForgetPinSecondFragment$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public native Object run(Object[] args);

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetForgetPinSecondFragment$AjcClosure3.class);
    }
}

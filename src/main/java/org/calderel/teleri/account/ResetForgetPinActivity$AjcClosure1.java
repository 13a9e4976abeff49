/*
 * An AspectJ AroundClosure whose constructor stores the args array through the superclass. run has
 * no Java body because it is declared native. The static initializer calls
 * SoLoad295726598.loadJ2CSo for this class.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class ResetForgetPinActivity$AjcClosure1 extends AroundClosure {
    public ResetForgetPinActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public native Object run(Object[] args);

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetForgetPinActivity$AjcClosure1.class);
    }
}

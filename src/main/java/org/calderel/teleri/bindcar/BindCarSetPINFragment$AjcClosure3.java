/*
 * A second AspectJ AroundClosure for this fragment, with the same shape: the arguments go to the
 * superclass, and run is declared native.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class BindCarSetPINFragment$AjcClosure3 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarSetPINFragment$AjcClosure3.class);
    }

    public BindCarSetPINFragment$AjcClosure3(Object[] args) {
        super(args);
    }


    @Override
    public native Object run(Object[] args);
}

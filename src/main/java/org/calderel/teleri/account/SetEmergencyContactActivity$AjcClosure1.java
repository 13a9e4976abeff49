package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * AroundClosure keeps args as its state and hands the array to the native run.
 */
public class SetEmergencyContactActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SetEmergencyContactActivity$AjcClosure1.class);
    }

    public SetEmergencyContactActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public native Object run(Object[] args);
}

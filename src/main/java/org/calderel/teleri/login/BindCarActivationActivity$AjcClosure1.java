package org.calderel.teleri.login;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class BindCarActivationActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarActivationActivity$AjcClosure1.class);
    }

    /**
     * Around closure for the woven onCreate. The state array goes to AroundClosure unchanged.
     */
    public BindCarActivationActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public native Object run(Object[] args);
}

package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for AspectJ around advice; AspectJ calls run on proceed, with the state array given
 * here.
 */
public class ModifyPhoneActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyPhoneActivity$AjcClosure1.class);
    }

    public ModifyPhoneActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public native Object run(Object[] args);
}

package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for AspectJ around advice; AspectJ calls run on proceed, with the state array given
 * here.
 */
public class ModifyEmailActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyEmailActivity$AjcClosure1.class);
    }

    public ModifyEmailActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public native Object run(Object[] args);
}

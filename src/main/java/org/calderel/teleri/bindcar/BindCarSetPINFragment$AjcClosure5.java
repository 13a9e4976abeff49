/*
 * A third AspectJ AroundClosure for this fragment; its constructor stores the arguments through
 * AroundClosure, and run has no Java body.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class BindCarSetPINFragment$AjcClosure5 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarSetPINFragment$AjcClosure5.class);
    }

    public BindCarSetPINFragment$AjcClosure5(Object[] args) {
        super(args);
    }


    @Override
    public native Object run(Object[] args);
}

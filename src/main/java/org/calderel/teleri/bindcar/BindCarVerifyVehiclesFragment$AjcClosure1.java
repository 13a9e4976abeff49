/*
 * AspectJ AroundClosure whose constructor passes the argument array to the superclass. Its run
 * takes an Object array, returns an Object, and is native.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class BindCarVerifyVehiclesFragment$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$AjcClosure1.class);
    }

    public BindCarVerifyVehiclesFragment$AjcClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public native Object run(final Object[] args);
}

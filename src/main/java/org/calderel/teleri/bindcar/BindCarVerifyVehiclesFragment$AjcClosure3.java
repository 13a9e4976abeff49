/*
 * AspectJ AroundClosure built from an Object array handed straight to super(args). Its
 * run(Object[]) is a native method returning Object.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class BindCarVerifyVehiclesFragment$AjcClosure3 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$AjcClosure3.class);
    }

    public BindCarVerifyVehiclesFragment$AjcClosure3(final Object[] args) {
        super(args);
    }

    @Override
    public native Object run(final Object[] args);
}

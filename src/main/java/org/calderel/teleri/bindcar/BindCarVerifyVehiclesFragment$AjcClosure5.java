/*
 * AspectJ AroundClosure: the constructor stores the Object[] arguments through the superclass. The
 * native run receives an argument array and returns an Object.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class BindCarVerifyVehiclesFragment$AjcClosure5 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$AjcClosure5.class);
    }

    public BindCarVerifyVehiclesFragment$AjcClosure5(final Object[] args) {
        super(args);
    }

    @Override
    public native Object run(final Object[] args);
}

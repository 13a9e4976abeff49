/*
 * AspectJ AroundClosure that passes its state array to the superclass. run is native, and the
 * static block runs SoLoad295726598.loadJ2CSo for this class on first use.
 */
package org.calderel.teleri.security;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class CarSecurityActivity$AjcClosure3 extends AroundClosure {
    @Override
    public native Object run(Object[] state);

    public CarSecurityActivity$AjcClosure3(Object[] state) {
        super(state);
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarSecurityActivity$AjcClosure3.class);
    }
}

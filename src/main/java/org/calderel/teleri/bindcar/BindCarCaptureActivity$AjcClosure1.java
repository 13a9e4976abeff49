/*
 * Holds the arguments of an advised call in BindCarCaptureActivity as an AspectJ AroundClosure;
 * run is native, bound through the library the static block loads when the class first
 * initializes.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class BindCarCaptureActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarCaptureActivity$AjcClosure1.class);
    }

    public BindCarCaptureActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public native Object run(Object[] objArr);
}

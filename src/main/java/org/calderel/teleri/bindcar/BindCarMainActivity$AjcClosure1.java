/*
 * An AspectJ AroundClosure that hands the join point arguments to its superclass constructor; run,
 * the method AspectJ calls to proceed with the advised body, is native.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class BindCarMainActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarMainActivity$AjcClosure1.class);
    }

    public BindCarMainActivity$AjcClosure1(Object[] args) {
        super(args);
    }


    @Override
    public native Object run(Object[] args);
}

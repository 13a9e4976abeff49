/*
 * AspectJ around-closure for UnBindUsedCarEntranceActivity: the constructor hands args to
 * AroundClosure as its state, and run is native.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class UnBindUsedCarEntranceActivity$AjcClosure1 extends AroundClosure {
    public UnBindUsedCarEntranceActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UnBindUsedCarEntranceActivity$AjcClosure1.class);
    }

    @Override
    public native Object run(Object[] args);
}

/*
 * AspectJ AroundClosure tied to ClientAttorneyActivity; the constructor hands the Object array to
 * AroundClosure, and run, which receives an Object array, is native.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class ClientAttorneyActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ClientAttorneyActivity$AjcClosure1.class);
    }

    public ClientAttorneyActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public native Object run(Object[] args);
}

/*
 * An AspectJ AroundClosure that passes its state array to the superclass and answers each run call
 * with a native method.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class NetworkContractActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", NetworkContractActivity$AjcClosure1.class);
    }

    public NetworkContractActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public native Object run(Object[] args) ;
}

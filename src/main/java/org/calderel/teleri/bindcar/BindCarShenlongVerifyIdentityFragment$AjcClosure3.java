/*
 * AspectJ AroundClosure whose constructor passes the argument array to the superclass as the
 * closure's state. Its native run is what proceed calls to continue past around advice.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class BindCarShenlongVerifyIdentityFragment$AjcClosure3 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus",
                BindCarShenlongVerifyIdentityFragment$AjcClosure3.class);
    }

    public BindCarShenlongVerifyIdentityFragment$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public native Object run(Object[] args);
}

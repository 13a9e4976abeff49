/*
 * AspectJ AroundClosure that keeps an argument array in its superclass for an around join point.
 * Its run method is native and is registered when the static block loads the library.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class BindCarVerifyIdentityFragment$AjcClosure3 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment$AjcClosure3.class);
    }

    public BindCarVerifyIdentityFragment$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public native Object run(Object[] args);
}

package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ AroundClosure that passes the argument array it is given to the base class. Its run body
 * is native and is linked by the static SoLoad295726598 call.
 */
public class MyCarListActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCarListActivity$AjcClosure1.class);
    }

    public MyCarListActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public native Object run(Object[] args);
}

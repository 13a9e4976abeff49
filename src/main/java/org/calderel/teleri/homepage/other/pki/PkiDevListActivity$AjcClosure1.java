/*
 * An AspectJ around-closure whose run method is native; the static block loads this class's native
 * code through SoLoad295726598 when the class is first initialised.
 */
package org.calderel.teleri.homepage.other.pki;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class PkiDevListActivity$AjcClosure1 extends AroundClosure {
    public PkiDevListActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PkiDevListActivity$AjcClosure1.class);
    }

    @Override
    public native Object run(Object[] args);
}

/*
 * Around-closure that keeps its constructor array as the AroundClosure state. Its run is native,
 * bound by the library registered in the static block.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class SettingPinActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SettingPinActivity$AjcClosure1.class);
    }

    public SettingPinActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public native Object run(Object[] args);
}

/*
 * AspectJ around-closure that passes the captured argument array to AroundClosure. run is native
 * and takes the argument array when the advice proceeds.
 */
package org.calderel.teleri.authmanager;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class ManageBluetoothKeyActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity$AjcClosure1.class);
    }

    public ManageBluetoothKeyActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public native Object run(Object[] args);
}

package org.calderel.teleri.account.devicemanager;

import org.aspectj.lang.JoinPoint;
import android.os.Bundle;
import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * AroundClosure that holds the advised call's arguments in args and passes them on in run.
 */
public class DeviceManagerActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DeviceManagerActivity$AjcClosure1.class);
    }

    public DeviceManagerActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceManagerActivity.onCreate_aroundBody0((DeviceManagerActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}

package org.calderel.teleri.account.devicemanager;

import org.aspectj.lang.JoinPoint;
import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * AroundClosure that holds the advised call's arguments in args and passes them on in run.
 */
public class DeviceManagerActivity$AjcClosure3 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DeviceManagerActivity$AjcClosure3.class);
    }

    public DeviceManagerActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceManagerActivity.onDestroy_aroundBody2((DeviceManagerActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

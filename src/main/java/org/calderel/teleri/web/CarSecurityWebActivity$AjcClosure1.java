/*
 * Closure for CarSecurityWebActivity's onCreate: run ignores its argument and passes the stored
 * activity, Bundle and JoinPoint to onCreate_aroundBody0, in the order onCreate packs them, then
 * returns null.
 */
package org.calderel.teleri.web;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CarSecurityWebActivity$AjcClosure1 extends AroundClosure {
    public CarSecurityWebActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CarSecurityWebActivity.onCreate_aroundBody0((CarSecurityWebActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}

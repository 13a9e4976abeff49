/*
 * Closure for CarSecurityWebActivity's onDestroy: run ignores its argument, passes the stored
 * activity and JoinPoint to onDestroy_aroundBody2 and returns null.
 */
package org.calderel.teleri.web;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CarSecurityWebActivity$AjcClosure3 extends AroundClosure {
    public CarSecurityWebActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CarSecurityWebActivity.onDestroy_aroundBody2((CarSecurityWebActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

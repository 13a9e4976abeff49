/*
 * Runs the body of SplashActivity.onDestroy for an around advice, taking the activity and join
 * point from its state array in that order.
 */
package org.calderel.teleri.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SplashActivity$AjcClosure3 extends AroundClosure {
    public SplashActivity$AjcClosure3(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] objArray = this.state;
        SplashActivity.onDestroy_aroundBody2((SplashActivity) objArray[0], (JoinPoint) objArray[1]);
        return null;
    }
}

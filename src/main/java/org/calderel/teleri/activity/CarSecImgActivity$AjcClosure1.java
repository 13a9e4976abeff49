/*
 * Holds the activity, bundle and join point as closure state so that run, when the around advice
 * proceeds, passes them to onCreate_aroundBody0, the activity's unwrapped onCreate body.
 */
package org.calderel.teleri.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CarSecImgActivity$AjcClosure1 extends AroundClosure {
    public CarSecImgActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CarSecImgActivity.onCreate_aroundBody0((CarSecImgActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}

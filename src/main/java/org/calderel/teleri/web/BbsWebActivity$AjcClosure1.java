/*
 * Closure handed to RestoreAspect for BbsWebActivity's onCreate. run ignores its argument and
 * unpacks the stored state in the order activity, Bundle, JoinPoint, which matches the array
 * onCreate builds, then returns null.
 */
package org.calderel.teleri.web;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BbsWebActivity$AjcClosure1 extends AroundClosure {
    public BbsWebActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BbsWebActivity.onCreate_aroundBody0((BbsWebActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}

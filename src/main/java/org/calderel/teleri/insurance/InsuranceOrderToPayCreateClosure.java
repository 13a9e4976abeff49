/*
 * AspectJ around-closure for InsuranceOrderToPayActivity.onCreate. Its state array holds the
 * activity, bundle and join point, in that order. When run, it passes them to performOnCreate,
 * ignores args and returns null.
 */
package org.calderel.teleri.insurance;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure for InsuranceOrderToPayActivity.onCreate
public class InsuranceOrderToPayCreateClosure extends AroundClosure {
    public InsuranceOrderToPayCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        InsuranceOrderToPayActivity.performOnCreate((InsuranceOrderToPayActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}

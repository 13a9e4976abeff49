/*
 * AspectJ around-closure for InsuranceMainActivity.onCreate. Its state array holds the activity,
 * bundle and join point, in that order. When run, it passes them to performOnCreate, ignores args
 * and returns null.
 */
package org.calderel.teleri.insurance;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure for InsuranceMainActivity.onCreate
public class InsuranceMainCreateClosure extends AroundClosure {
    public InsuranceMainCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        InsuranceMainActivity.performOnCreate((InsuranceMainActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}

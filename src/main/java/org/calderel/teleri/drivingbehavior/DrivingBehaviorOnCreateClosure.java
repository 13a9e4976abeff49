/*
 * Closure that DrivingBehaviorWebActivity.onCreate hands to RestoreAspect.doCreate; run ignores
 * its arguments, passes the captured activity, bundle and join point to onCreateAround, and
 * returns null.
 */
package org.calderel.teleri.drivingbehavior;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DrivingBehaviorOnCreateClosure extends AroundClosure {
    public DrivingBehaviorOnCreateClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DrivingBehaviorWebActivity.onCreateAround((DrivingBehaviorWebActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}

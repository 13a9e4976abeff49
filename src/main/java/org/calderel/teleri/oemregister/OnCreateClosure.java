/*
 * Carries the activity, bundle and join point into RestoreAspect; run unpacks them in that order
 * and invokes OemRegistFirstActivity.onCreateBody, returning null.
 */
package org.calderel.teleri.oemregister;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public OnCreateClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        OemRegistFirstActivity.onCreateBody((OemRegistFirstActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}

/*
 * Holds the activity and its onDestroy join point as closure state; run unpacks both, calls
 * ChargingServiceActivity.onDestroyBody, and returns null.
 */
package org.calderel.teleri.charge;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnDestroyClosure extends AroundClosure {
    public OnDestroyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChargingServiceActivity.onDestroyBody((ChargingServiceActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}

/*
 * Carries an onDestroy call through RestoreAspect; run unpacks fragment and join point by position
 * and calls onDestroyBody.
 */
package org.calderel.teleri.journey;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TravelReviewOnDestroyClosure extends AroundClosure {

    public TravelReviewOnDestroyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TravelReviewFragment.onDestroyBody((TravelReviewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}

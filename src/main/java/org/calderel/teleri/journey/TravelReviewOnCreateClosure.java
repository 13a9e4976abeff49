/*
 * Carries an onCreate call through RestoreAspect; run unpacks fragment, bundle and join point by
 * position and calls onCreateBody.
 */
package org.calderel.teleri.journey;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TravelReviewOnCreateClosure extends AroundClosure {

    public TravelReviewOnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Values come from the array stored at construction; the args parameter is ignored.
        Object[] state = this.state;
        TravelReviewFragment.onCreateBody((TravelReviewFragment) state[0], (Bundle) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Carries an onCreateView call through RestoreAspect; run unpacks fragment, inflater, container,
 * bundle and join point by position. It returns the view built by onCreateViewBody, which the
 * aspect hands back to onCreateView.
 */
package org.calderel.teleri.journey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TravelReviewOnCreateViewClosure extends AroundClosure {

    public TravelReviewOnCreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return TravelReviewFragment
                .onCreateViewBody((TravelReviewFragment) state[0], (LayoutInflater) state[1],
                        (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}

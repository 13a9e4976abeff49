/*
 * Lets DebugLogAspect run the presenter's constructor body: run unpacks the saved state
 * (presenter, view, activity, join point) and calls JourneyArrangePresenter.initBody with it.
 */
package org.calderel.teleri.journeyarrange;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class JourneyArrangePresenterInitClosure extends AroundClosure {
    public JourneyArrangePresenterInitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        JourneyArrangePresenter.initBody((JourneyArrangePresenter) closureState[0], (JourneyArrangeContract.View) closureState[1], (Activity) closureState[2], (JoinPoint) closureState[3]);
        return null;
    }
}

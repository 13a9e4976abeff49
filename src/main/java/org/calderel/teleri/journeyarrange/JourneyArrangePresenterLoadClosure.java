/*
 * DebugLogAspect's closure for loadJourney: run ignores its argument and calls loadJourneyBody
 * with the presenter and join point saved at indexes 0 and 1.
 */
package org.calderel.teleri.journeyarrange;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class JourneyArrangePresenterLoadClosure extends AroundClosure {
    public JourneyArrangePresenterLoadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        JourneyArrangePresenter.loadJourneyBody((JourneyArrangePresenter) closureState[0], (JoinPoint) closureState[1]);
        return null;
    }
}

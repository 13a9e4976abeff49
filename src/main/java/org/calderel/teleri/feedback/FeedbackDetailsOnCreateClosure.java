/*
 * Carries onCreate's arguments to RestoreAspect; run ignores its own args and unpacks the stored
 * state as activity, bundle and join point.
 */
package org.calderel.teleri.feedback;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackDetailsOnCreateClosure extends AroundClosure {
    public FeedbackDetailsOnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        FeedbackDetailsActivity.onCreate_aroundBody0((FeedbackDetailsActivity) state[0],(Bundle) state[1],(JoinPoint)state[2]);
        return null;
    }

}

/*
 * An AspectJ around closure. When run, it takes the activity, bundle and join point from its state
 * array, in the order NotifySetActivity.onCreate stored them, and calls onCreateBody.
 */
package org.calderel.teleri.systemsetting;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NotifySetActivity$OnCreateClosure extends AroundClosure {
    public NotifySetActivity$OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NotifySetActivity.onCreateBody((NotifySetActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}

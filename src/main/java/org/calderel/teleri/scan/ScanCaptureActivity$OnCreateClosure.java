/*
 * Lets AspectJ around advice run the activity's onCreate body; run unpacks the state array by
 * position as activity, saved Bundle and join point, and ignores its own args.
 */
package org.calderel.teleri.scan;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScanCaptureActivity$OnCreateClosure extends AroundClosure {
    public ScanCaptureActivity$OnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ScanCaptureActivity.onCreateBody((ScanCaptureActivity) state[0], (Bundle) state[1], (JoinPoint)state[2]);
        return null;
    }
}

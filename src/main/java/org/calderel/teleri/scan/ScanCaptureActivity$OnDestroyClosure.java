/*
 * Lets AspectJ around advice run the activity's onDestroy body; run reads the activity and the
 * join point from the state array by position and ignores args.
 */
package org.calderel.teleri.scan;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScanCaptureActivity$OnDestroyClosure extends AroundClosure {
    public ScanCaptureActivity$OnDestroyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ScanCaptureActivity.onDestroyBody((ScanCaptureActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

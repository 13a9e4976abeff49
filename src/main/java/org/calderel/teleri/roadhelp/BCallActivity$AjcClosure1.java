/*
 * Carries the activity, saved-state bundle and join point captured in BCallActivity.onCreate, in
 * that slot order. When the restore aspect proceeds, it runs the woven onCreate body with them.
 */
package org.calderel.teleri.roadhelp;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BCallActivity$AjcClosure1 extends AroundClosure {
    public BCallActivity$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        BCallActivity.onCreate_aroundBody0((BCallActivity) objArr2[0], (Bundle) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}

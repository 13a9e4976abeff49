/*
 * AspectJ around-closure that takes the activity, the saved Bundle and the join point from the
 * state array given at construction and runs SystemSettingActivity.onCreateBody with them. It
 * ignores the run argument and returns null.
 */
package org.calderel.teleri.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public OnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        SystemSettingActivity target = ((SystemSettingActivity) state1[0]);
        Bundle savedInstanceState = (Bundle) (state1[1]);
        JoinPoint thisJoinPoint = (JoinPoint) state1[2];
        SystemSettingActivity.onCreateBody(target, savedInstanceState, thisJoinPoint);
        return null;
    }
}

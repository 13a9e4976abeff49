/*
 * Lets RestoreAspect run the activity's onCreate body as a closure: run ignores its own argument
 * and replays the state captured at construction.
 */
package org.calderel.teleri.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginBindTaoBaoActivity$OnCreateClosure extends AroundClosure {
    public LoginBindTaoBaoActivity$OnCreateClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = getState();
        {
            // The casts depend on the order of the args array built in onCreate: 0 is the
            // activity, 1 the bundle, 2 the join point.
            LoginBindTaoBaoActivity.onCreate_aroundBody0((LoginBindTaoBaoActivity) state [0],(Bundle) state [1],(JoinPoint) state [2]);
        }
        return null;
    }
}

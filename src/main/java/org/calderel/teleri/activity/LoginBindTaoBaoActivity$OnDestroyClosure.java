/*
 * Lets RestoreAspect run the activity's onDestroy body as a closure: run ignores its argument and
 * replays the captured state.
 */
package org.calderel.teleri.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginBindTaoBaoActivity$OnDestroyClosure extends AroundClosure {
    public LoginBindTaoBaoActivity$OnDestroyClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = getState();
        {
            // State comes from onDestroy's args array: 0 is the activity, 1 the join point.
            LoginBindTaoBaoActivity.onDestroy_aroundBody2((LoginBindTaoBaoActivity) state [0],(JoinPoint) state [1]);
        }
        return null;
    }
}

/*
 * Lets an around advice run the activity's onDestroy body later: run takes the activity and join
 * point from the captured state array and calls onDestroy_aroundBody0 with them.
 */
package org.calderel.teleri.orders.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalCenterConfirmOrderActivity$AjcClosure1 extends AroundClosure {
    public PersonalCenterConfirmOrderActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PersonalCenterConfirmOrderActivity.onDestroy_aroundBody0((PersonalCenterConfirmOrderActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

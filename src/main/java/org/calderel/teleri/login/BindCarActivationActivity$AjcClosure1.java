/*
 * AspectJ around-closure for BindCarActivationActivity.onCreate: state holds the activity, the
 * saved Bundle and the join point in that order, and run casts them back and calls
 * onCreate_aroundBody0 when the around advice proceeds.
 */
package org.calderel.teleri.login;

import android.os.Bundle;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class BindCarActivationActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarActivationActivity$AjcClosure1.class);
    }

    public BindCarActivationActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BindCarActivationActivity.onCreate_aroundBody0((BindCarActivationActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        // onCreate returns void, so run has nothing to pass back but null.
        return null;
    }
}

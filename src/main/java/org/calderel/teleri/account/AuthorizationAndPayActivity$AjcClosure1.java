/*
 * Replays AuthorizationAndPayActivity's onCreate body from the state array, whose order is fixed
 * by onCreate: slot 0 holds the activity, 1 the saved Bundle and 2 the JoinPoint. run casts each
 * slot to that type and ignores its own args parameter.
 */
package org.calderel.teleri.account;

import android.os.Bundle;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure that carries onCreate's arguments in args. Its run calls the outer class's onCreate_aroundBody0.
 */
public class AuthorizationAndPayActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AuthorizationAndPayActivity$AjcClosure1.class);
    }

    public AuthorizationAndPayActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AuthorizationAndPayActivity.onCreate_aroundBody0((AuthorizationAndPayActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * AspectJ around-closure that lets RestoreAspect run the onCreate body of
 * LoginResetPasswordActivity.
 */
package org.calderel.teleri.account;

import org.aspectj.lang.JoinPoint;
import android.os.Bundle;
import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class LoginResetPasswordActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginResetPasswordActivity$AjcClosure1.class);
    }

    public LoginResetPasswordActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array holds the activity, the Bundle and the JoinPoint in the same order that
        // onCreate builds it; changing either side breaks these casts. null is returned because
        // onCreate is void.
        LoginResetPasswordActivity.onCreate_aroundBody0((LoginResetPasswordActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}

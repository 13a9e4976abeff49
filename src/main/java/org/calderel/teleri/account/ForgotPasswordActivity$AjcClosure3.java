/*
 * Around-closure for onDestroy. It runs onDestroy_aroundBody2 with the activity at index 0 and the
 * join point at index 1 of its state. onDestroy calls the body directly and does not build this
 * closure.
 */
package org.calderel.teleri.account;

import org.aspectj.lang.JoinPoint;
import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class ForgotPasswordActivity$AjcClosure3 extends AroundClosure {
	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ForgotPasswordActivity$AjcClosure3.class);
	}

	public ForgotPasswordActivity$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;
        ForgotPasswordActivity.onDestroy_aroundBody2((ForgotPasswordActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

/*
 * AspectJ around-closure for onCreate. run unpacks the state array in the order activity, bundle,
 * join point, and calls onCreate_aroundBody0. That order must match the array built in onCreate,
 * or the casts fail.
 */
package org.calderel.teleri.account;

import org.aspectj.lang.JoinPoint;
import android.os.Bundle;
import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class ForgotPasswordActivity$AjcClosure1 extends AroundClosure {
	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ForgotPasswordActivity$AjcClosure1.class);
	}

	public ForgotPasswordActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;
        ForgotPasswordActivity.onCreate_aroundBody0((ForgotPasswordActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}

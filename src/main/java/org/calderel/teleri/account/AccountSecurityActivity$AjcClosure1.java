/*
 * Around closure for AccountSecurityActivity.onCreate. Its state holds the activity, the Bundle
 * and the JoinPoint, in that order. run ignores its args parameter, calls onCreate_aroundBody0
 * with the stored values and returns null.
 */
package org.calderel.teleri.account;

import org.aspectj.lang.JoinPoint;
import android.os.Bundle;
import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class AccountSecurityActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AccountSecurityActivity$AjcClosure1.class);
    }

    public AccountSecurityActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AccountSecurityActivity.onCreate_aroundBody0((AccountSecurityActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}

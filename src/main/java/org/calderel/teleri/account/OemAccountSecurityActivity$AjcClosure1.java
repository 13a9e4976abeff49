package org.calderel.teleri.account;

import org.aspectj.lang.JoinPoint;
import android.os.Bundle;
import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Keeps the around-advice arguments in args so that run can invoke the wrapped onCreate body.
 */
public class OemAccountSecurityActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemAccountSecurityActivity$AjcClosure1.class);
    }

    public OemAccountSecurityActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OemAccountSecurityActivity.onCreate_aroundBody0((OemAccountSecurityActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}

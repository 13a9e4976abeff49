/*
 * Holds the saved arguments of ModifyPhoneCheckActivity.onCreate so an around advice can run the
 * real body later. run unpacks the state array in the order activity, bundle, join point, and
 * returns null because the body is void.
 */
package org.calderel.teleri.account;

import org.aspectj.lang.JoinPoint;
import android.os.Bundle;
import com.j2c.enhance.SoLoadHelper;

import org.aspectj.runtime.internal.AroundClosure;

public class ModifyPhoneCheckActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoadHelper.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyPhoneCheckActivity$AjcClosure1.class);
    }

    public ModifyPhoneCheckActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        ModifyPhoneCheckActivity.onCreate_aroundBody0((ModifyPhoneCheckActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * AspectJ around-closure that carries the onCreate state array; when run, it calls
 * onCreate_aroundBody0 with the activity, saved bundle and join point taken from slots 0, 1 and 2
 * in that order, and it always returns null.
 */
package org.calderel.teleri.account;

import org.aspectj.lang.JoinPoint;
import android.os.Bundle;
import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class ModifyEmailActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyEmailActivity$AjcClosure1.class);
    }

    public ModifyEmailActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ModifyEmailActivity.onCreate_aroundBody0((ModifyEmailActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Carries the arguments of ModifyTaobaoAccountActivity.onCreate in its state array, ordered
 * activity, bundle, join point. The around advice can then run onCreate_aroundBody0 through run,
 * which returns null.
 */
package org.calderel.teleri.account;

import org.aspectj.lang.JoinPoint;
import android.os.Bundle;
import com.j2c.enhance.SoLoadHelper;

import org.aspectj.runtime.internal.AroundClosure;

public class ModifyTaobaoAccountActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoadHelper.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyTaobaoAccountActivity$AjcClosure1.class);
    }

    public ModifyTaobaoAccountActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        ModifyTaobaoAccountActivity.onCreate_aroundBody0((ModifyTaobaoAccountActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * AspectJ around-closure that carries onCreate's arguments in its state array. When RestoreAspect
 * proceeds with it, run unpacks activity, Bundle and JoinPoint in the order onCreate packed them
 * and calls onCreate_aroundBody0.
 */
package org.calderel.teleri.account;

import org.aspectj.lang.JoinPoint;
import android.os.Bundle;
import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class MyInfoSettingsActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyInfoSettingsActivity$AjcClosure1.class);
    }

    public MyInfoSettingsActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored; every value comes from the state captured in the
        // constructor.
        Object[] state = this.state;
        MyInfoSettingsActivity.onCreate_aroundBody0((MyInfoSettingsActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * AspectJ around-closure that lets RestoreAspect.doCreate continue into the real onCreate body.
 * The state array built in onCreate holds the activity, the Bundle and the JoinPoint. run casts
 * the entries in that order, calls onCreate_aroundBody0 and returns null since onCreate returns
 * nothing.
 */
package org.calderel.teleri.bindcar;

import android.os.Bundle;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OemRegisterAndLoginActivity$AjcClosure1 extends AroundClosure {
    public OemRegisterAndLoginActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemRegisterAndLoginActivity$AjcClosure1.class);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OemRegisterAndLoginActivity.onCreate_aroundBody0((OemRegisterAndLoginActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * AspectJ around-closure for OemAccountCarListActivity.onCreate. When RestoreAspect proceeds with
 * it, run takes activity, Bundle and JoinPoint from the captured state, in the order onCreate
 * stored them, and calls onCreate_aroundBody0.
 */
package org.calderel.teleri.account;

import android.os.Bundle;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class OemAccountCarListActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemAccountCarListActivity$AjcClosure1.class);
    }

    public OemAccountCarListActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored; only the state captured at construction is used.
        Object[] state = this.state;
        OemAccountCarListActivity.onCreate_aroundBody0((OemAccountCarListActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}

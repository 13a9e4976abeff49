/*
 * Around-closure that carries the activity, its saved-state Bundle and the join point in its state
 * array. When run, it passes them to onCreate_aroundBody0, which lets RestoreAspect wrap the real
 * onCreate body.
 */
package org.calderel.teleri.account;

import org.aspectj.lang.JoinPoint;
import android.os.Bundle;
import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class SetEmergencyContactActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SetEmergencyContactActivity$AjcClosure1.class);
    }

    public SetEmergencyContactActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is not read. The slot order (0 activity, 1 Bundle, 2 JoinPoint) must
        // match the array built in SetEmergencyContactActivity.onCreate, or the casts fail.
        Object[] state = this.state;
        SetEmergencyContactActivity.onCreate_aroundBody0((SetEmergencyContactActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Carries the onCreate call of ResetPasswordActivity through RestoreAspect. state holds the
 * activity, the Bundle and the JoinPoint in that order, and run unpacks them by index into
 * onCreate_aroundBody0, then returns null because onCreate is void.
 */
package org.calderel.teleri.account;

import org.aspectj.lang.JoinPoint;
import android.os.Bundle;
import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class ResetPasswordActivity$AjcClosure1 extends AroundClosure{
  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetPasswordActivity$AjcClosure1.class);
  } 

  public ResetPasswordActivity$AjcClosure1(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] objArr) {
        Object[] state = this.state;
        // These casts depend on the array order built in ResetPasswordActivity.onCreate; changing
        // the order on either side causes a ClassCastException.
        ResetPasswordActivity.onCreate_aroundBody0((ResetPasswordActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * An AspectJ around-closure that, when run, calls the activity's static onDestroy body with the
 * activity and join point from its state array, then returns null.
 */
package org.calderel.teleri.insurance;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InsurancePaySuccessActivity$AjcClosure1 extends AroundClosure {
  public InsurancePaySuccessActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    InsurancePaySuccessActivity.onDestroy_aroundBody0( (InsurancePaySuccessActivity) state[0], (JoinPoint) state[1]);
    return null;
  }
}

package org.calderel.teleri.vehicleposition;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure for onDestroy. AroundClosure keeps the state array passed in.
 */
public class OnDestroyClosure extends AroundClosure {
  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OnDestroyClosure.class);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    VehiclePositionActivity.onDestroyAroundBody((VehiclePositionActivity) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    return null;
  }
  public OnDestroyClosure(Object[] state) {
    super(state);
  }
}

package org.calderel.teleri.vehicleposition;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure for onCreate. AroundClosure keeps the state array passed in.
 */
public class OnCreateClosure extends AroundClosure {
  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OnCreateClosure.class);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    VehiclePositionActivity.onCreateAroundBody((VehiclePositionActivity) state[0], (android.os.Bundle) state[1], (org.aspectj.lang.JoinPoint) state[2]);
    return null;
  }
  public OnCreateClosure(Object[] state) {
    super(state);
  }
}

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
  public native Object run(Object[] args);
  public OnCreateClosure(Object[] state) {
    super(state);
  }
}

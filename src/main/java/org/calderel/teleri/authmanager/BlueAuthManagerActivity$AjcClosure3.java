/*
 * AspectJ around-advice closure holding the join-point arguments from its constructor.
 * run(Object[]) proceeds with the wrapped call.
 */
package org.calderel.teleri.authmanager;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class BlueAuthManagerActivity$AjcClosure3 extends AroundClosure {

  static {
    // Runs once when the class is initialized.
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BlueAuthManagerActivity$AjcClosure3.class);
  }

  public BlueAuthManagerActivity$AjcClosure3(Object[] args) {
    super(args);
  }

  @Override
  public native Object run(Object[] args);
}

/*
 * Runnable tied to one KillSelfService through this$0; run is native, so its work is not written
 * in Java.
 */
package org.calderel.teleri.service;

import com.j2c.enhance.SoLoad295726598;

public class KillSelfService$1 implements Runnable {
  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", KillSelfService$1.class);
  }

  public KillSelfService$1(KillSelfService service) {
	  this.this$0 = service;
  }

  @Override
  public native void run();

  public final KillSelfService this$0;
}

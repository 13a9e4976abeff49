package org.calderel.teleri.service;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * RxJava consumer for String values; it keeps the service in this$0 so the callback can reach it.
 */
public class UpdateAPKService$1 implements Consumer<String> {
  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UpdateAPKService$1.class);
  }

  public UpdateAPKService$1(UpdateAPKService service) {
	  this.this$0 = service;
  }

  @Override
  public native void accept(String paramString) throws Exception;
  public final UpdateAPKService this$0;
}

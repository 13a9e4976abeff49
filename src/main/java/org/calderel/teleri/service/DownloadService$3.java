/*
 * Holds one DownloadService as an RxJava Consumer of String; accept is native, so what it does
 * with each string is not written in Java.
 */
package org.calderel.teleri.service;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class DownloadService$3 implements Consumer<String> {
  public final DownloadService this$0;

  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DownloadService$3.class);
  }

  public DownloadService$3(DownloadService service_) {
	  this.this$0 = service_;
  }

  @Override
  public native void accept(String paramAnonymousString) throws Exception;
}

/*
 * RxJava Consumer of Throwable tied to one DownloadService through this$0; accept is native, so
 * how an error affects the service is not written in Java.
 */
package org.calderel.teleri.service;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class DownloadService$4 implements Consumer<Throwable> {
  public final DownloadService this$0;

  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DownloadService$4.class);
  }

  public DownloadService$4(DownloadService service_) {
    this.this$0 = service_;
  }

  @Override
  public native void accept(Throwable paramAnonymousThrowable) throws Exception;
}

package com.cyderen.sdk.core.net.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

/**
 * Base for requests that build their own Observable. The JSONField flags keep these methods out of
 * fastjson output.
 */
public abstract class SimpleRequest<T> {

  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SimpleRequest.class);
  }

  @JSONField(serialize = false)
  public abstract Observable<T> prepare();

  @JSONField(serialize = false)
  public native RequestBody getRequestBody();

  @JSONField(serialize = false)
  public native String toJSONString();

  @JSONField(serialize = false)
  public native int subscribe(Consumer<? super T> onSuccess, BMConsumer bmConsumer);
}

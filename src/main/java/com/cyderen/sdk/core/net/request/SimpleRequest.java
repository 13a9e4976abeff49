/*
 * Base class for typed requests that build their own Observable in prepare and send themselves as
 * a JSON body. fastjson serializes the subclass's public fields and getters into that body, and
 * the serialize = false marks keep getRequestBody out of it. subscribe runs prepare on the io
 * scheduler, delivers on the main thread, and registers the subscription with BMFramework for an
 * int id.
 */
package com.cyderen.sdk.core.net.request;

import okhttp3.MediaType;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.cyderen.sdk.core.BMFramework;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

public abstract class SimpleRequest<T> {

  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SimpleRequest.class);
  }

  @JSONField(serialize = false)
  public abstract Observable<T> prepare();

  @JSONField(serialize = false)
  public RequestBody getRequestBody() {
      // The body is the fastjson text of this object, sent with a UTF-8 JSON media type.
      return RequestBody.create(toJSONString(), MediaType.parse("application/json; charset=utf-8"));
  }

  @JSONField(serialize = false)
  public String toJSONString() {
      return JSON.toJSONString(this);
  }

  @JSONField(serialize = false)
  public int subscribe(Consumer<? super T> onSuccess, BMConsumer bmConsumer) {
      // Success arrives on the main thread. Errors go through SimpleRequest$1 to bmConsumer, and
      // the returned int is the id given by BMFramework.addHttpDisposable.
      return BMFramework.addHttpDisposable(prepare().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(onSuccess, new SimpleRequest$1(this, bmConsumer)));
  }
}

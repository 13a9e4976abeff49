/*
 * Abstract base for typed API requests. Subclasses supply the business domain type, API method
 * name, API version and an Observable of the result. URL building, request body building and both
 * execute overloads are native methods, left out of JSON serialization where annotated.
 */
package org.calderel.teleri.http.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyderen.sdk.core.domain.DomainUtil;
import com.cyderen.sdk.core.net.request.BMConsumer;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

/**
 * 接口请求基类
 */

public abstract class BaseRequestB<T> {

    // 业务域类型
    public abstract DomainUtil.BizType getBizType();

    // api接口描述
    public abstract String getApiMethod();

    // api版本
    public abstract String getApiVersion();

    public abstract Observable<T> prepare();

    static {
        // Loads the native library behind the native methods below. It runs once when the class is
        // initialised, so it precedes any call to them.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseRequestB.class);
    }

    @JSONField(serialize = false)
    public native String getUrl();

    @JSONField(serialize = false)
    public native RequestBody getRequestBody();

    public native Disposable execute(Consumer<? super T> consumer, BMConsumer bMConsumer);

    public native Disposable execute(Consumer<? super T> consumer, BMConsumer bMConsumer, Action action);
}

package com.cyderen.sdk.core.pay.top.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyderen.sdk.core.net.BMTopApiService;
import com.cyderen.sdk.core.net.request.BMConsumer;
import com.cyderen.sdk.core.net.request.TopBaseRequest;
import com.cyderen.sdk.core.net.request.TopSignRequest;
import com.cyderen.sdk.core.net.response.TopBaseResponse;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;

public abstract class PayBaseRequest<T, E> extends TopBaseRequest {

    public String aliospay_request;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PayBaseRequest.class);
    }

    public String getAliospay_request() {
        return aliospay_request;
    }

    /**
     * Signs the request and posts its field map to getUrl; the response arrives as a String.
     */
    @Override
    public Observable<String> prepare() {
        TopSignRequest topSignRequest = getSignRequest();
        return BMTopApiService.Companion.getInstance()
                .execute(getUrl(), topSignRequest.getFieldMap());
    }

    public native Disposable execute(Consumer<? super T> consumer, BMConsumer bmConsumer,
                                     Action runFinally);

    public native Disposable execute(Consumer<? super T> consumer, BMConsumer bmConsumer);

    /**
     * Excluded from fastjson serialization so that these getters do not add fields to the signed
     * request.
     */
    @JSONField(serialize = false)
    public native String getResponseKey();

    @JSONField(serialize = false)
    private native Type getActualTypeParameter();

    public native Boolean shouldRetry(TopBaseResponse<T> response);
}

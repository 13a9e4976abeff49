/*
 * Abstract base for pay API requests, where T is the expected data type read from the subclass's
 * generic signature. response defers prepare, which gets a sign request and sends its field map
 * through BMTopApiService, then parses each body via PayBaseRequest$3. The work runs on the io
 * scheduler and results are delivered on the Android main thread. The execute overloads subscribe
 * with the caller's success consumer and route errors through PayBaseRequest$2.
 */
package com.cyderen.sdk.core.pay.top.request;

import java.lang.reflect.ParameterizedType;
import org.json.JSONObject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.google.gson.reflect.TypeToken;
import com.cyderen.sdk.core.utils.GsonUtil;
import com.cyderen.sdk.core.net.exception.ApiException;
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

    @Override
    public Observable<String> prepare() {
        // Called on every prepare, so each deferred subscription or retry asks for a sign request
        // again.
        TopSignRequest topSignRequest = getSignRequest();
        return BMTopApiService.Companion.getInstance()
                .execute(getUrl(), topSignRequest.getFieldMap());
    }

    public Disposable execute(Consumer<? super T> consumer, BMConsumer bmConsumer,
                                     Action runFinally) {
        // runFinally runs once the stream terminates or is disposed, alongside the logging action
        // that response already attaches.
        return response().doFinally(runFinally).subscribe((Consumer) consumer, new PayBaseRequest$2(this, bmConsumer));
    }

    /** 发请求并解析；shouldRetry 为 true 时隔 1 秒重发 */
    Observable<T> response() {
        // defer postpones prepare until subscription and repeats it for each subscriber.
        Observable<String> raw = Observable.defer(new PayBaseRequest$4(this));
        Observable<T> result = raw.flatMap((io.reactivex.functions.Function) new PayBaseRequest$3(this));
        // Network and parsing start on the io scheduler. Results and errors reach subscribers on
        // the Android main thread, so the consumers passed to execute run there.
        return result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(new PayBaseRequest$1(this));
    }

    public Disposable execute(Consumer<? super T> consumer, BMConsumer bmConsumer) {
        return response().subscribe((Consumer) consumer, new PayBaseRequest$2(this, bmConsumer));
    }

    @JSONField(serialize = false)
    public String getResponseKey() {
        // findDataField is inherited. Its result names the JSON object that parse unwraps before
        // reading the envelope.
        return findDataField();
    }

    @JSONField(serialize = false)
    private Type getActualTypeParameter() {
        // Walks up from the runtime class to the direct subclass of PayBaseRequest and takes that
        // subclass's first type argument. Example: if BarRequest extends FooRequest, which extends
        // PayBaseRequest<PayUrlBean, X>, the walk stops at FooRequest and returns PayUrlBean. If
        // the direct subclass extends the raw PayBaseRequest, the cast fails with
        // ClassCastException.
        Class<?> current = getClass();
        while (current.getSuperclass() != PayBaseRequest.class) {
            current = current.getSuperclass();
        }
        return ((ParameterizedType) current.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /** 解析开放平台响应为 TopBaseResponse<T> */
    TopBaseResponse<T> parse(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        // An error_response object wins over everything else: the call fails before any data
        // lookup. Example: {"error_response":{"code":40,"msg":"x","sub_msg":""}} throws
        // ApiException(40, "x"), and a missing code becomes -1.
        JSONObject error = json.optJSONObject("error_response");
        if (error != null) {
            String msg = error.optString("sub_msg", "");
            throw new ApiException(error.optInt("code", -1), msg.isEmpty() ? error.optString("msg") : msg);
        }
        // When the response key is absent, the whole JSON is parsed as the envelope instead.
        JSONObject result = json.optJSONObject(getResponseKey());
        // Builds TopBaseResponse<T> at runtime so that Gson fills data as the subclass's T rather
        // than as a generic map.
        Type type = TypeToken.getParameterized(TopBaseResponse.class, getActualTypeParameter()).getType();
        return GsonUtil.getObject((result == null ? json : result).toString(), type);
    }

    /**
     * Defaults to no retry. PayBaseRequest$3 calls it only for code 0 and repeats the request one
     * second later while it returns true. An override that returns null fails on unboxing.
     */
    public Boolean shouldRetry(TopBaseResponse<T> response) {
        return false;
    }
}

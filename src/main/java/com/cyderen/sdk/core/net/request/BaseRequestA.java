/*
 * Base for gateway API calls that skip the activation and token steps of BaseRequest. Subclasses
 * supply an API method name, parameters and the prepare() Observable. getUrl signs a parameter map
 * built from these and appends it to the gateway URL as a query string, and getRequestBody sends
 * the same parameters as JSON. execute runs prepare() on the io scheduler, delivers on the main
 * thread, logs the end and converts errors to ApiException.
 */
package com.cyderen.sdk.core.net.request;

import java.util.TreeMap;
import okhttp3.MediaType;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.cyderen.sdk.core.utils.Json;
import com.cyderen.sdk.core.net.openapi.WebUtils;
import com.cyderen.sdk.core.net.HttpExecutorA;
import com.cyderen.sdk.core.BMSdkConfig;
import com.alibaba.fastjson.annotation.JSONField;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * <p>
 * 用于扩展自定义网络请求的基类
 *
 */
public abstract class BaseRequestA<T> {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseRequestA.class);
    }

    /**
     * 准备observable，在observable中做网络请求操作
     *
     * @return observable
     */
    public abstract Observable<T> prepare();


    /**
     * 获取api名称
     *
     * @return api
     */
    public abstract String getApiMethod();

    public abstract Map<String, String> getParams();

    /**
     * 获取当前的api version
     *
     * @return api version
     */
    public String getApiVersion() {
        // Default version; subclasses override it to target another version.
        return "1.0";
    }


    /**
     * 获取appKey
     *
     * @return appKey
     */
    @JSONField(serialize = false)
    public String getAppKey() {
        return BMSdkConfig.APP_KEY;
    }


    /**
     * 获取请求的url
     *
     * @return url
     */
    @JSONField(serialize = false)
    public String getUrl() {
        // Each call stamps the current time and signs again, so two calls give different URLs.
        return BMSdkConfig.gatewayUrl() + "?" + getQueryString(getSignParamMap());
    }


    /**
     * 获取api需要的请求体RequestBody
     *
     * @return RequestBody
     */
    @JSONField(serialize = false)
    public RequestBody getRequestBody() {
        return RequestBody.create(Json.to(getParams()), MediaType.parse("application/json; charset=utf-8"));
    }


    /**
     * 获取response的包裹名称
     *
     * @return DataField
     */
    public String findDataField() {
        // Example: api method a.b.c gives a_b_c_response, the key BMZXQRequest$1 looks up in the
        // response JSON.
        return getApiMethod().replace('.', '_') + "_response";
    }

    public Disposable execute(Consumer<? super T> onNext, BMConsumer consumer) {
        return prepare().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(new BaseRequestA$2(this)).subscribe(onNext, new BaseRequestA$1(this, consumer));
    }

    public Disposable execute(Consumer<? super T> onNext, BMConsumer consumer, Action onComplete) {
        return prepare().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(new BaseRequestA$2(this)).doFinally(onComplete).subscribe(onNext, new BaseRequestA$1(this, consumer));
    }


    /**
     * 获取签名参数
     */
    private Map<String, String> getSignParamMap() {
        // TreeMap keeps keys in name order, so the map iterates the same way for signing and for
        // the query string.
        Map<String, String> params = new TreeMap<>();
        params.put("method", getApiMethod());
        params.put("app_key", getAppKey());
        params.put("v", getApiVersion());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("format", "json");
        params.put("sign_method", "hmac");
        // The parameters go into the signed map here and are also sent as the JSON body.
        params.put("data", Json.to(getParams()));
        // sign is added last, so it is computed over all other entries and not over itself.
        params.put("sign", HttpExecutorA.sign(params, BMSdkConfig.APP_SECRET));
        return params;
    }

    /**
     * 获取URL的请求串
     *
     * @return 签名的String
     */
    private String getQueryString(Map<String, String> params) {
        try {
            return WebUtils.buildQuery(params, WebUtils.DEFAULT_CHARSET);
        } catch (java.io.IOException e) {
            // The checked IOException from encoding is rethrown unchecked, so getUrl needs no
            // throws clause.
            throw new IllegalArgumentException(e);
        }
    }
}

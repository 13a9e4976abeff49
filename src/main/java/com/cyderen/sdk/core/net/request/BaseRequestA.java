package com.cyderen.sdk.core.net.request;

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
        // This class is not a BMRequest, so it has no sdkId, activation check or token step. Its
        // native methods need this load first.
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
    public native String getApiVersion();


    /**
     * 获取appKey
     *
     * @return appKey
     */
    @JSONField(serialize = false)
    public native String getAppKey();


    /**
     * 获取请求的url
     *
     * @return url
     */
    @JSONField(serialize = false)
    public native String getUrl();


    /**
     * 获取api需要的请求体RequestBody
     *
     * @return RequestBody
     */
    @JSONField(serialize = false)
    public native RequestBody getRequestBody();


    /**
     * 获取response的包裹名称
     *
     * @return DataField
     */
    public native String findDataField();

    /**
     * BaseRequestA$1 holds a BMConsumer of this kind and passes it failures as ApiException.
     */
    public native Disposable execute(Consumer<? super T> onNext, BMConsumer consumer);

    public native Disposable execute(Consumer<? super T> onNext, BMConsumer consumer, Action onComplete);


    /**
     * 获取签名参数
     */
    private native Map<String, String> getSignParamMap();

    /**
     * 获取URL的请求串
     *
     * @return 签名的String
     */
    private native String getQueryString(Map<String, String> params);
}

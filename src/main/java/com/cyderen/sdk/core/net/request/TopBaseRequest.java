/*
 * Base class for open-platform requests whose public fields form the common parameters (timestamp,
 * format, v, sign_method, method and app_key), filled with defaults at construction.
 * getSignRequest wraps this object in a TopSignRequest, which turns the serialized fields into a
 * signed parameter map. Subclasses supply getApiMethod and prepare. subscribe runs prepare on the
 * io scheduler, delivers on the main thread, and logs completion through TopBaseRequest$1.
 */
package com.cyderen.sdk.core.net.request;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.text.TextUtils;
import com.alibaba.fastjson.annotation.JSONField;
import com.cyderen.sdk.core.BMSdkConfig;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class TopBaseRequest<T, E> {

    /**
     * Set once in the constructor. Locale.CHINA only affects formatting symbols; the time itself
     * is in the device's default time zone.
     */
    public String timestamp;
    public String format;
    @JSONField(name = "v")
    public String version;
    public String sign_method;
    public String method;
    public String app_key;
    /**
     * Kept out of the JSON, so it is neither sent nor signed. It is only passed to TopSignRequest.
     */
    @JSONField(serialize = false)
    public int retryCount = 0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TopBaseRequest.class);
    }

    public String getApp_key() {
        return app_key;
    }

    @JSONField(serialize = false)
    public abstract String getApiMethod();

    public TopBaseRequest() {
        this.timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        this.format = "json";
        this.version = "2.0";
        this.sign_method = "md5";
        // Left empty so that getMethod falls back to getApiMethod.
        this.method = "";
        this.app_key = BMSdkConfig.TOP_APP_KEY;
    }

    public String getMethod() {
        // Example: with method "" and getApiMethod() "a.b", this returns "a.b". Any non-empty
        // method wins.
        return TextUtils.isEmpty(method) ? getApiMethod() : method;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getFormat() {
        return format;
    }

    public String getVersion() {
        return version;
    }

    public String getSign_method() {
        return sign_method;
    }

    @JSONField(serialize = false)
    public TopSignRequest<T> getSignRequest() {
        // retryCount is copied when the sign request is created, so changing the field afterwards
        // does not reach an existing sign request.
        TopSignRequest<T> signRequest = new TopSignRequest<>(retryCount);
        signRequest.setBaseRequest((T) this);
        return signRequest;
    }

    @JSONField(serialize = false)
    /** 开放平台网关路径，相对 TopRetrofitUtils 的地址 */
    public String getUrl() {
        return "router/rest";
    }

    public abstract Observable<T> prepare();

    public Disposable subscribe(Consumer<? super T> onSuccess, BMConsumer bmConsumer) {
        return prepare().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(new TopBaseRequest$1(this)).subscribe(onSuccess, new TopBaseRequest$2(this, bmConsumer));
    }

    public Disposable subscribe(Consumer<? super T> onSuccess, BMConsumer bmConsumer, Action onFinally) {
        // Two doFinally steps: the caller's onFinally, added last, runs first, and the "finished"
        // log follows.
        return prepare().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(new TopBaseRequest$1(this)).doFinally(onFinally)
                .subscribe(onSuccess, new TopBaseRequest$2(this, bmConsumer));
    }

    /** 开放平台结果字段：去掉接口名第一段，. 换成 _ 再加 _response，如 a.b.c -> b_c_response */
    public String findDataField() {
        String api = getApiMethod();
        // indexOf returns -1 when there is no dot, so the whole name is kept, e.g. ping becomes
        // ping_response.
        return api.substring(api.indexOf('.') + 1).replace('.', '_') + "_response";
    }
}

/*
 * Base class for one API call. Subclasses supply the URL, parameters, API name and platform, and
 * may override the defaults for version, method, scheme, data field, result format and body type;
 * Http.execute receives the whole object. prepare wraps a blocking Http.execute(this) in a cold
 * Observable. The subscribe overloads run that work on RxJava's io scheduler and deliver results
 * on the Android main thread. They differ in which callbacks they attach and in whether the
 * Disposable is returned or registered with BMFramework in exchange for an int id. Overloads
 * without an error callback throw the converted ApiException into RxJava's global handler,
 * BMConsumer overloads convert errors first, and plain onError overloads receive the raw
 * Throwable.
 */
package com.cyderen.sdk.core.net.request;

import android.graphics.Bitmap;

import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.annotation.NotProguard;
import com.cyderen.sdk.core.constant.HttpMethod;
import com.cyderen.sdk.core.constant.Scheme;
import com.cyderen.sdk.core.net.Http;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

@NotProguard
public abstract class HttpRequest {

    /**
     * Starts true. closeNetErrorToast is the only code here that clears it, and isShowNetError
     * reports it.
     */
    public boolean showNetError = true;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", HttpRequest.class);
    }

    /**
     * Cold Observable: nothing is sent until something subscribes, and each subscriber triggers
     * its own Http.execute call. Observable.create catches an exception from Http.execute and
     * delivers it as onError.
     */
    public Observable<String> prepare() {
        return Observable.create(e -> {
            String response = Http.execute(HttpRequest.this);
            e.onNext(response);
            e.onComplete();
        });
    }

    /**
     * Same pattern as prepare, but it emits the Bitmap returned by Http.execute4Bitmap.
     */
    public Observable<Bitmap> prepare4Bitmap() {
        return Observable.create(e -> {
            Bitmap bitmap = Http.execute4Bitmap(HttpRequest.this);
            e.onNext(bitmap);
            e.onComplete();
        });
    }

    public abstract String getUrl();

    public abstract Map getParams();

    /**
     * Runs synchronously on the caller's thread, with no scheduler and no ApiException conversion.
     * Exceptions from Http.execute propagate as thrown.
     */
    public String getResponse() throws Exception {
        return Http.execute(this);
    }

    /**
     * Empty by default. OemRequest overrides this to return the token type found in its domain
     * list.
     */
    public String getRequestTokenType() {
        return "";
    }

    /**
     * Uses the framework-wide OEM code. OemRequest overrides this to prefer its own field.
     */
    public String getRequestOemCode() {
        return BMFramework.getOemCode();
    }

    public boolean isShowNetError() {
        return showNetError;
    }

    /**
     * Returns this so it can be chained, e.g. request.closeNetErrorToast().subscribe(...).
     */
    public HttpRequest closeNetErrorToast() {
        showNetError = false;
        return this;
    }

    /**
     * Fire-and-forget: the response is discarded. A failure is thrown from the error callback, so
     * RxJava passes it to its global error handler instead of the caller.
     */
    public Disposable subscribe() {
        return prepare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                }, throwable -> {
                    throw ApiException.handleException(throwable);
                });
    }

    /**
     * Like subscribe(), but the response string goes to onSuccess on the main thread. Errors still
     * go to RxJava's global handler.
     */
    public Disposable subscribe(Consumer<? super String> onSuccess) {
        return prepare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, throwable -> {
                    throw ApiException.handleException(throwable);
                });
    }

    /**
     * onError receives the raw Throwable here, without ApiException conversion.
     */
    public Disposable subscribe4Bitmap(Consumer<Bitmap> onSuccess, Consumer<? super Throwable> onError) {
        return prepare4Bitmap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }

    /**
     * As with subscribe4Bitmap, the caller's onError gets the unconverted Throwable.
     */
    public Disposable subscribe(Consumer<? super String> onSuccess, Consumer<? super Throwable> onError) {
        return prepare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }

    /**
     * doFinally sits after observeOn, so on completion or error onFinally runs on the main thread
     * after the caller's callback. On disposal it runs on the disposing thread.
     */
    public Disposable subscribe(Consumer<? super String> onSuccess, Consumer<? super Throwable> onError, Action onFinally) {
        return prepare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(onFinally)
                .subscribe(onSuccess, onError);
    }

    /**
     * The error handler is HttpRequest$2, which throws the converted error to RxJava's global
     * handler. That handler swallows the throw, so onFinally still runs after a failure.
     */
    public Disposable subscribe(Consumer<? super String> onSuccess, Action onFinally) {
        return prepare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(onFinally)
                .subscribe(onSuccess, new HttpRequest$2(this));
    }

    /**
     * Errors reach bmConsumer after ApiException.handleException. The returned Disposable is the
     * caller's to keep and dispose.
     */
    public Disposable subscribe(Consumer<? super String> onSuccess, BMConsumer bmConsumer) {
        return prepare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, new HttpRequest$3(this, bmConsumer));
    }

    /**
     * Same chain as the two-argument subscribe with a BMConsumer. The Disposable goes to
     * BMFramework.addHttpDisposable, and the caller gets its int id instead.
     */
    public int subscribe2(Consumer<? super String> onSuccess, BMConsumer bmConsumer) {
        // 返回的 id 可交给 BMFramework.cancelHttpDisposable 取消请求
        return BMFramework.addHttpDisposable(prepare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, new HttpRequest$4(this, bmConsumer)));
    }

    /**
     * onFinally runs after bmConsumer on failure, or after completion on success. The subscription
     * is registered with BMFramework like the other subscribe2.
     */
    public int subscribe2(Consumer<? super String> onSuccess, BMConsumer bmConsumer, Action onFinally) {
        return BMFramework.addHttpDisposable(prepare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(onFinally)
                .subscribe(onSuccess, new HttpRequest$5(this, bmConsumer)));
    }

    /**
     * Same callbacks as subscribe2 with onFinally, but it returns the Disposable itself, so
     * disposal stays with the caller.
     */
    public Disposable subscribe(Consumer<? super String> onSuccess, BMConsumer bmConsumer, Action onFinally) {
        return prepare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(onFinally)
                .subscribe(onSuccess, new HttpRequest$6(this, bmConsumer));
    }

    public abstract String getApiName();

    /**
     * Default version "1.0". This and the defaults below (GET, https, "data", plain result, form
     * body) are meant to be overridden per API.
     */
    public String getApiVersion() {
        return "1.0";
    }

    public String getHttpMethod() {
        return HttpMethod.GET;
    }

    /** 响应里取结果的字段名 */
    public String getDataField() {
        return "data";
    }

    public String getScheme() {
        return Scheme.HTTPS;
    }

    /** true：结果字段为 JSON 文本（字符串），取出后再解一层 */
    public boolean getRespFormat() {
        return false;
    }

    /** POST 请求体：form（表单 data=JSON）或 json（JSON 正文） */
    public String getPostBodyType() {
        return "form";
    }

    /**
     * RequestA, RequestB and RequestC each implement this by returning a fixed Platform constant.
     */
    public abstract String getPlatform();
}

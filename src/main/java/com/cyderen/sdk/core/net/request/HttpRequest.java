package com.cyderen.sdk.core.net.request;

import android.graphics.Bitmap;

import com.cyderen.sdk.core.annotation.NotProguard;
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

/**
 * Base for requests run through Http; subclasses supply the URL, parameters, API name and
 * platform, and the native methods supply the rest.
 */
@NotProguard
public abstract class HttpRequest {

    public boolean showNetError = true;

    static {
        // Loads the native library that backs every native method below; it runs once, when the
        // class is first initialized.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", HttpRequest.class);
    }

    /**
     * Cold: nothing is sent until subscription, and each subscription calls Http.execute again. An
     * exception thrown there reaches the subscriber's error callback.
     */
    public Observable<String> prepare() {
        return Observable.create(e -> {
            String response = Http.execute(HttpRequest.this);
            e.onNext(response);
            e.onComplete();
        });
    }

    /**
     * Same as prepare, but the response is read as a Bitmap.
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

    public String getResponse() throws Exception {
        return response;
    }

    public native String getRequestTokenType();

    public native String getRequestOemCode();

    public boolean isShowNetError() {
        return showNetError;
    }

    public native HttpRequest closeNetErrorToast();

    /**
     * The call runs on the io scheduler and results arrive on the main thread; the result is
     * dropped. The error is rethrown as ApiException, so it goes to RxJava's global error handler,
     * not to the caller.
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
     * Same threading as above; onSuccess always runs on the main thread.
     */
    public Disposable subscribe(Consumer<? super String> onSuccess) {
        return prepare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, throwable -> {
                    throw ApiException.handleException(throwable);
                });
    }

    public native Disposable subscribe4Bitmap(Consumer<Bitmap> onSuccess, Consumer<? super Throwable> onError);

    public native Disposable subscribe(Consumer<? super String> onSuccess, Consumer<? super Throwable> onError);

    public native Disposable subscribe(Consumer<? super String> onSuccess, Consumer<? super Throwable> onError, Action onFinally);

    public native Disposable subscribe(Consumer<? super String> onSuccess, Action onFinally);

    public native Disposable subscribe(Consumer<? super String> onSuccess, BMConsumer bmConsumer);

    public native int subscribe2(Consumer<? super String> onSuccess, BMConsumer bmConsumer);

    public native int subscribe2(Consumer<? super String> onSuccess, BMConsumer bmConsumer, Action onFinally);

    public native Disposable subscribe(Consumer<? super String> onSuccess, BMConsumer bmConsumer, Action onFinally);

    public abstract String getApiName();

    public native String getApiVersion();

    public native String getHttpMethod();

    public native String getDataField();

    public native String getScheme();

    public native boolean getRespFormat();

    public native String getPostBodyType();

    public abstract String getPlatform();
}

/*
 * Base for SDK requests that need activation and token checks before the call given by prepare().
 * chain() sets the order: BaseRequest$4 decides whether activation is needed, and BaseRequest$3
 * checks the result and may fetch a token. BaseRequest$2 checks the token result and subscribes to
 * prepare(). handleResult unwraps ApiResult into T, and rxScheduler moves work to the io scheduler
 * and results to the main thread. execute converts errors to ApiException, and subscribe also
 * registers the Disposable with BMFramework.
 */
package com.cyderen.sdk.core.net.request;

import java.lang.reflect.ParameterizedType;
import okhttp3.MediaType;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.cyderen.sdk.core.net.response.ResponseTransformer;
import com.cyderen.sdk.core.BMFramework;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.cyderen.sdk.core.net.response.ApiResult;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;

import okhttp3.RequestBody;

/**
 * <p>
 * 用于扩展自定义网络请求的基类
 *
 */
public abstract class BaseRequest<T> extends BMRequest {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseRequest.class);
    }

    /**
     * 准备observable，在observable中做网络请求操作
     *
     * @return observable
     */
    public abstract Observable<ApiResult<T>> prepare();


    /**
     * Walks up from the runtime class to the direct subclass of clazz and returns the first type
     * argument of its generic superclass. For Foo extends BaseRequest<User>, Foo is found and User
     * returned. If the walk reaches the top without finding clazz, or the superclass is raw, it
     * returns Object.class.
     */
    @JSONField(serialize = false)
    private Type getActualTypeParameter(Class clazz) {
        // 沿继承链找到 clazz<T> 的实际类型参数
        Class<?> current = getClass();
        while (current != null && current.getSuperclass() != clazz) {
            current = current.getSuperclass();
        }
        Type superType = current == null ? null : current.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    /**
     * 获取api需要的请求体RequestBody
     *
     * @return RequestBody
     */
    @JSONField(serialize = false)
    public RequestBody getRequestBody() {
        // Serializes this object with fastjson. Members marked @JSONField(serialize = false), such
        // as the sdkId and version getters, are left out of the body.
        return RequestBody.create(JSON.toJSONString(this), MediaType.parse("application/json; charset=utf-8"));
    }

    /**
     * 获取签名
     *
     * @return 签名的请求实体
     */
    @JSONField(serialize = false)
    public SignRequest<T> getSignRequest() {
        SignRequest signRequest = new SignRequest();
        signRequest.setBaseRequest(this);
        return signRequest;
    }

    /**
     * 将Observable的返回数据，转化成所需的类型
     *
     * @param <T>
     * @return data
     */
    public <T> ObservableTransformer<ApiResult<T>, T> handleResult() {
        // The parse type comes from the subclass's generic argument, not from this method's own
        // <T>.
        return ResponseTransformer.handleResult(getActualTypeParameter(BaseRequest.class));
    }

    public ObservableTransformer<T, T> rxScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<T> chain() {
        Observable<Boolean> active = Observable.defer(new BaseRequest$4(this));
        // Each stage runs only after the one before emits, so prepare() is not subscribed until
        // activation and token checks have passed.
        Observable<ApiResult<T>> result = active.flatMap(new BaseRequest$3(this)).flatMap(new BaseRequest$2(this));
        return result.compose(this.<T>handleResult()).compose(rxScheduler());
    }




    /**
     * Returns the int that BMFramework.addHttpDisposable gives for the tracked Disposable.
     */
    public int subscribe(Consumer<? super T> onNext, BMConsumer consumer) {
        return BMFramework.addHttpDisposable(execute(onNext, consumer));
    }


    public int subscribe(Consumer<? super T> onNext, BMConsumer consumer, Action onComplete) {
        return BMFramework.addHttpDisposable(execute(onNext, consumer, onComplete));
    }


    public Disposable execute(Consumer<? super T> onNext, BMConsumer consumer) {
        return chain().doFinally(new BaseRequest$5(this)).subscribe(onNext, new BaseRequest$1(this, consumer));
    }


    public Disposable execute(Consumer<? super T> onNext, BMConsumer consumer, Action onComplete) {
        return chain().doFinally(new BaseRequest$6(this)).doFinally(onComplete).subscribe(onNext, new BaseRequest$1(this, consumer));
    }

}

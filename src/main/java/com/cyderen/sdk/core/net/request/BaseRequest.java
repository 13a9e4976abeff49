package com.cyderen.sdk.core.net.request;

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
        // Native methods of this class need this load first.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseRequest.class);
    }

    /**
     * 准备observable，在observable中做网络请求操作
     *
     * @return observable
     */
    public abstract Observable<ApiResult<T>> prepare();


    @JSONField(serialize = false)
    private native Type getActualTypeParameter(Class clazz);

    /**
     * 获取api需要的请求体RequestBody
     *
     * @return RequestBody
     */
    @JSONField(serialize = false)
    public native RequestBody getRequestBody();

    /**
     * 获取签名
     *
     * @return 签名的请求实体
     */
    @JSONField(serialize = false)
    public native SignRequest<T> getSignRequest();

    /**
     * 将Observable的返回数据，转化成所需的类型
     *
     * @param <T>
     * @return data
     */
    public native <T> ObservableTransformer<ApiResult<T>, T> handleResult();

    public native ObservableTransformer<T, T> rxScheduler();




    /**
     * By their types the helpers chain in this order: BaseRequest$4 checks activation,
     * BaseRequest$3 runs the token step, and BaseRequest$2 calls prepare(). BaseRequest$1 turns
     * errors into an ApiException for the BMConsumer.
     */
    public native int subscribe(Consumer<? super T> onNext, BMConsumer consumer);


    public native int subscribe(Consumer<? super T> onNext, BMConsumer consumer, Action onComplete);


    public native Disposable execute(Consumer<? super T> onNext, BMConsumer consumer);


    public native Disposable execute(Consumer<? super T> onNext, BMConsumer consumer, Action onComplete);

}

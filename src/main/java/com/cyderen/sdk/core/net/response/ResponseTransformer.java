/*
 * Turns Rx streams of ApiResult into streams of their data payload. handleResult first replaces
 * any upstream error through ErrorFallback, then flatMaps each result through ResultMapper.
 * ResultMapper notifies the framework's token-invalid listener for codes in tokenErrorCode, emits
 * data for code 0 and raises ApiException otherwise. getBean applies the same success rule
 * synchronously to a single object.
 */
package com.cyderen.sdk.core.net.response;

import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.core.net.exception.BMConnectException;
import com.cyderen.sdk.core.utils.LogUtils;
import com.cyderen.sdk.core.utils.NetUtil;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 统一解析
 */
public class ResponseTransformer {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResponseTransformer.class);
    }

    /**
     * Codes that trigger the token-invalid listener in ResultMapper. The check uses List.contains,
     * so order does not matter. The list is public and mutable, so entries added at runtime change
     * which codes fire the callback.
     */
    public static final List<Integer> tokenErrorCode = new ArrayList<Integer>() {{
        add(14105);
        add(14000);
        add(14101);
        add(14108);
        add(10052);
        add(14102);
        add(-100018);
    }};

    /**
     * 对返回结果进行统一状态校验和异常处理
     * 接口返回参数与 {@link ApiResult} 相同
     */
    public static <T> ObservableTransformer<ApiResult<T>, T> handleResult() {
        // Error replacement sits before flatMap. ErrorFallback therefore only sees upstream
        // failures, while an ApiException raised by ResultMapper passes downstream unchanged.
        return upstream -> upstream
                .onErrorResumeNext(new ErrorFallback<>())
                .flatMap(new ResultMapper<>());
    }

    /**
     * 对返回结果进行统一状态校验和异常处理
     * 接口返回参数与 {@link ApiResult} 相同，并对返回Data数据进行自定义解析
     */
    public static <T> ObservableTransformer<ApiResult<T>, T> handleResult(Type type) {
        // Same chain, but the type lets ResultMapper build a default value when a successful
        // result has null data. The no-argument form leaves type null, so such results complete
        // without emitting.
        return upstream -> upstream
                .onErrorResumeNext(new ErrorFallback<>())
                .flatMap(new ResultMapper<>(type));
    }

    /**
     * Maps any upstream failure to an error: the converted ApiException while the network is
     * connected, or a BMConnectException when it is not.
     */
    static final class ErrorFallback<T> implements Function<Throwable, ObservableSource<ApiResult<T>>> {

        @Override
        public ObservableSource<ApiResult<T>> apply(Throwable throwable) throws Exception {
            throwable.printStackTrace();
            if (NetUtil.isNetWorkConnected()) {
                return Observable.error(ApiException.handleException(throwable));
            }
            LogUtils.w("BMHttp", "ResponseTransformer:" + throwable.getMessage());
            // Passes a constructor reference as a supplier, so a new BMConnectException is created
            // for each subscriber.
            return Observable.error(BMConnectException::new);
        }
    }

    /**
     * Checks each ApiResult. type is only read by emptyResult, when a successful result has null
     * data.
     */
    static final class ResultMapper<T> implements Function<ApiResult<T>, ObservableSource<T>> {
        public Type type;

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResultMapper.class);
        }

        public ResultMapper() {
        }

        public ResultMapper(Type type) {
            this.type = type;
        }

        @Override
        public final ObservableSource<T> apply(ApiResult<T> httpResponse) throws Exception {
            int code = httpResponse.getCode();
            String msg = httpResponse.getMsg();
            //token刷新业务中，token过期错误码
            if (tokenErrorCode.contains(code) && BMFramework.getTokenInvalidListener() != null) {
                BMFramework.getTokenInvalidListener().onTokenInvalid();
            }

            if (code == 0) {
                if (httpResponse.getData() == null) {
                    return this.emptyResult();
                }

                return Observable.just(httpResponse.getData());
            } else {
                // Example: code 14105 with msg "expired" first runs the listener, if any, then
                // fails the stream with ApiException(14105, "expired").
                return Observable.error(new ApiException(code, msg));
            }
        }

        // builds the result emitted when the response carries no data
        private ObservableSource<T> emptyResult() throws IllegalAccessException, InstantiationException {
            // 没有 data 时发一个空对象（类型未知或无法实例化时直接结束）
            if (type == String.class) {
                return Observable.just((T) "");
            }
            // Interfaces are skipped because they cannot be instantiated. A parameterized type
            // such as List<Foo> is not a Class, so it falls through and also ends empty.
            if (type instanceof Class && !((Class<?>) type).isInterface()) {
                try {
                    // Needs an accessible no-arg constructor. Abstract classes raise
                    // InstantiationException and end empty, but an exception thrown inside the
                    // constructor itself is not caught here.
                    return Observable.just(((Class<T>) type).newInstance());
                } catch (InstantiationException | IllegalAccessException e) {
                    return Observable.empty();
                }
            }
            return Observable.empty();
        }
    }

    /**
     * 统一处理返回数据
     */
    public static <T> Object getBean(T body) throws Exception {
        // ApiResult：成功取 data，失败抛 ApiException；其他对象原样返回
        if (body instanceof ApiResult) {
            ApiResult<?> result = (ApiResult<?>) body;
            if (!result.isOk()) {
                throw new ApiException(result.getCode(), result.getMsg());
            }
            // Returns data as is, so a successful result with null data yields null here, unlike
            // ResultMapper.
            return result.getData();
        }
        return body;
    }
}

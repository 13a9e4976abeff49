package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.net.exception.handler.base.HandlerBase;
import org.calderel.teleri.core.net.response.ErrorResponseA;
import org.calderel.teleri.core.net.response.ErrorResponseB;

/**
 * Description :Js回调工具类
 */

public class BaseJsCallBackUtils {
    /**
     * Public and not final, so any caller can reassign this tag.
     */
    public static String TAG = "BaseJsCallBackUtils";

    static {
        // Every method below is native, so this load must finish first.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseJsCallBackUtils.class);
    }

    // 获取OEM的token
    public static native String getOemToken(final String token);
    // 统一异常处理
    public static native void requestErrorHandlerH5(int code, String msg, String result);
    // 自定义异常处理,不同的异常信息对应不同的处理方式,统一在这个类里面统一处理
    public static native HandlerBase tokenErrorHandlerFilter(ErrorResponseException exception);
    // 统一A返回异常JS回调
    public static native void requestAErrorHandlerH5(final String resultA);
    // 统一B返回异常JS回调
    public static native void requestBErrorHandlerH5(final ErrorResponseB errorTokenBean);
    // A返回接口异常回调数据解析
    public native static ErrorResponseA getErrorResponseA(String result) throws Exception;
    // 异常回调数据解析
    public native static ErrorResponseB getErrorResponseB(String exception)throws Exception;
}

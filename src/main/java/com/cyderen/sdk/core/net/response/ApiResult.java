package com.cyderen.sdk.core.net.response;

import com.j2c.enhance.SoLoad295726598;

import java.io.Serializable;

/**
 * 统一接口http代理类，用于定义最外层返回码
 *
 */
public class ApiResult<T> implements Serializable {
    /**
     * ResultMapper treats code 0 as success, and any other code becomes an ApiException carrying
     * msg.
     */
    public int code;
    public String msg;

    static {
        // Loads the native library that backs the native accessors below, so it must run before
        // any of them is called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ApiResult.class);
    }

    public native String getApp();

    public native void setApp(String app);

    public String app;
    public String traceId;

    public native T getData();

    public native void setData(T data);

    public T data;

    public native String getMsg();

    public native void setMsg(String msg);

    public native int getCode();

    public native void setCode(int code);

    public native boolean isOk();

    public native String getTraceId();

    public native void setTraceId(String traceId);
}

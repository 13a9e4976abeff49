/*
 * Generic wrapper for an HTTP API reply: an integer code, a message, an app value, a trace id and
 * a typed data payload. Only code 0 counts as success. ResponseTransformer reads the code and the
 * data to either emit the payload or raise an ApiException.
 */
package com.cyderen.sdk.core.net.response;

import com.j2c.enhance.SoLoad295726598;

import java.io.Serializable;

/**
 * 统一接口http代理类，用于定义最外层返回码
 *
 */
public class ApiResult<T> implements Serializable {
    public int code;
    public String msg;

    static {
        // Runs once, when the class is first initialized and before any instance exists.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ApiResult.class);
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String app;
    public String traceId;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * May be null even when code is 0. ResultMapper then falls back to its emptyResult instead of
     * emitting null.
     */
    public T data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /** 仅 code 为 0 时成功 */
    public boolean isOk() {
        return code == 0;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}

package com.cyderen.sdk.core.net.response;

import com.google.gson.annotations.SerializedName;
import com.j2c.enhance.SoLoad295726598;

import java.io.Serializable;

public class TopBaseResponse<T> implements Serializable {
    /**
     * Maps the JSON key trace_id onto traceId; the other fields bind by their own names.
     */
    @SerializedName("trace_id")
    public String traceId;
    public int code;
    public String message;
    public T data;

    static {
        // Loads the native library that backs the accessors below, including isOk.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TopBaseResponse.class);
    }

    public native int getCode();

    public native void setCode(int code);

    public native String getMessage();

    public native void setMessage(String msg);

    public native T getData();

    public native void setData(T data);

    public native boolean isOk();

    public native String getTraceId();

    public native void setTraceId(String traceId);
}

/*
 * Envelope for an open-platform reply, mapped by Gson: the trace id read from the JSON key
 * trace_id, an integer code, a message and typed data. PayBaseRequest.parse deserializes into it.
 * PayBaseRequest$3 then uses isOk, where only code 0 succeeds, to choose between emitting the data
 * and throwing ApiException.
 */
package com.cyderen.sdk.core.net.response;

import com.google.gson.annotations.SerializedName;
import com.j2c.enhance.SoLoad295726598;

import java.io.Serializable;

public class TopBaseResponse<T> implements Serializable {
    @SerializedName("trace_id")
    public String traceId;
    public int code;
    public String message;
    public T data;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TopBaseResponse.class);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String msg) {
        this.message = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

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

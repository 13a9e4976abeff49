package com.cyderen.sdk.core.net.response;

import com.j2c.enhance.SoLoad295726598;

import java.io.Serializable;

public class TopErrorResponse implements Serializable {
    /**
     * With no SerializedName, the field name has to match the JSON key error_response exactly.
     */
    public ErrorResponse error_response;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TopErrorResponse.class);
    }

    public native ErrorResponse getError_response();

    public native void setError_response(ErrorResponse error_response);

    /**
     * Fields keep the JSON snake_case names so they bind without annotations; getMessage is
     * separate from getMsg.
     */
    public static class ErrorResponse implements Serializable {
        public int code;
        public String msg;
        public String sub_msg;
        public String request_id;

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ErrorResponse.class);
        }

        public native int getCode();

        public native void setCode(int code);

        public native String getMsg();

        public native void setMsg(String msg);

        public native String getSub_msg();

        public native void setSub_msg(String sub_msg);

        public native String getRequest_id();

        public native void setRequest_id(String request_id);

        public native String getMessage();
    }
}

/*
 * Holds the error_response object of an open-platform reply. Its code, msg, sub_msg and request_id
 * fields are named as in the JSON, and getMessage picks the more specific text.
 * PayBaseRequest.parse applies the same sub_msg-over-msg rule when it meets this object.
 */
package com.cyderen.sdk.core.net.response;

import com.j2c.enhance.SoLoad295726598;

import java.io.Serializable;

public class TopErrorResponse implements Serializable {
    public ErrorResponse error_response;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TopErrorResponse.class);
    }

    public ErrorResponse getError_response() {
        return error_response;
    }

    public void setError_response(ErrorResponse error_response) {
        this.error_response = error_response;
    }

    public static class ErrorResponse implements Serializable {
        /**
         * A plain int, so it reads 0 when nothing assigns it.
         */
        public int code;
        public String msg;
        public String sub_msg;
        public String request_id;

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ErrorResponse.class);
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getSub_msg() {
            return sub_msg;
        }

        public void setSub_msg(String sub_msg) {
            this.sub_msg = sub_msg;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public String getMessage() {
            // Example: sub_msg null or "" with msg "bad" returns "bad". sub_msg "missing param"
            // returns "missing param", whatever msg holds.
            return sub_msg == null || sub_msg.isEmpty() ? msg : sub_msg;
        }
    }
}

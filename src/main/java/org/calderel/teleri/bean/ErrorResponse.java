/*
 * Carries an error code and message, both strings. Being Serializable, it can be put into a Bundle
 * or Intent extra.
 */
package org.calderel.teleri.bean;

import java.io.Serializable;

/**
 * 接口返回的 err_resp：错误码与说明
 */
public class ErrorResponse implements Serializable {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

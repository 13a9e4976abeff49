/*
 * Checked exception that carries a numeric error code with its message. The second constructor
 * copies both from an ExceptionInfo.
 */
package com.syroria;

/**
 * 安全组件调用失败：错误码与说明
 */
public class SAFAException extends Exception {

    public int errorCode;

    public SAFAException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    public SAFAException(ExceptionInfo info) {
        this(info.getErrorCode(), info.getMsg());
    }

    public int getErrorCode() {
        return errorCode;
    }
}

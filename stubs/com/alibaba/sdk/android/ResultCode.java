// Stand-in for AlibabaSDK plugin framework (not served by any registry): a result code.
package com.alibaba.sdk.android;

public class ResultCode {
    public static final ResultCode SUCCESS = new ResultCode(100);
    public final int code;

    private ResultCode(int code) {
        this.code = code;
    }

    public static ResultCode create(int code) {
        return code == SUCCESS.code ? SUCCESS : new ResultCode(code);
    }
}

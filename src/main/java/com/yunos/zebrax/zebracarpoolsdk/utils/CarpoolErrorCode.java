/*
 * Error codes paired with messages, shared as static constants. 0 means success, -10001 an invalid
 * token, and the -600xx codes cover empty or unparseable responses, a missing local login, unknown
 * errors and trip errors. The -900xx codes cover missing or expired login and invalid
 * authentication info.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

public class CarpoolErrorCode {

    public static final CarpoolErrorCode SUCCESS = new CarpoolErrorCode(0, "");

    public static final CarpoolErrorCode ERROR_INVALID_TOKEN = new CarpoolErrorCode(-10001, "Token失效");

    public static final CarpoolErrorCode ERROR_DATA_EMPTY = new CarpoolErrorCode(-60001, "返回数据为空");
    public static final CarpoolErrorCode ERROR_LOCAL_TOKEN_EMPTY = new CarpoolErrorCode(-60002, "账号未登录");
    public static final CarpoolErrorCode ERROR_UNKNOWN = new CarpoolErrorCode(-60003, "未知错误");
    public static final CarpoolErrorCode ERROR_RESPONSE = new CarpoolErrorCode(-60004, "返回参数非JSON");
    public static final CarpoolErrorCode ERROR_JSON = new CarpoolErrorCode(-60005, "JSON格式错误");
    public static final CarpoolErrorCode ERROR_SUPPLY = new CarpoolErrorCode(-60006, "车主行程异常");

    public static final CarpoolErrorCode ERROR_TOKEN = new CarpoolErrorCode(-90001, "缺少登陆信息或登陆信息已过期");
    public static final CarpoolErrorCode ERROR_AUTH_INFO = new CarpoolErrorCode(-90002, "支付宝认证信息无效");

    public int code;
    public String msg;

    /**
     * The class does not override equals, so two instances with the same code are distinct
     * objects; compare results with getCode.
     */
    public CarpoolErrorCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }
}

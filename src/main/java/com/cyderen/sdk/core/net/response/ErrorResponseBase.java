/*
 * Base error response holding a message, vin, oemCode, token type and an integer code. It
 * implements CommonError by returning the code and message directly. The code defaults to 0, and
 * isValid counts only a non-zero code as a real error. getToastMsg supplies fallback text that
 * carries the code whenever the message is empty.
 */
package com.cyderen.sdk.core.net.response;

import android.text.TextUtils;
import com.cyderen.sdk.core.annotation.NotProguard;
import com.j2c.enhance.SoLoad295726598;

/**
 * 错误信息基类
 */
@NotProguard
public class ErrorResponseBase implements CommonError {
    //错误信息
    public String msg = "";
    /**
     * 车架号
     */
    public String vin = "";
    public String oemCode = "";
    //Token的类型【AK：access_token；RK：refresh_token】
    public String tokenType = "";
    //错误码
    public int code = 0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ErrorResponseBase.class);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Trims, then parses. Example: " 42 " sets 42. A null string throws NullPointerException, and
     * text such as "abc" throws NumberFormatException, leaving code unchanged.
     */
    public void setCode(String codeStr) {
        this.code = Integer.parseInt(codeStr.trim());
    }

    public String getCodeStr() {
        return String.valueOf(code);
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int errorCode() {
        return code;
    }

    @Override
    public String errorMsg() {
        return msg;
    }

    /**
     * Toast展示错误信息
     */
    public String getToastMsg() {
        // Example: msg "" and code 42 return 请求失败（42）. Unlike ErrorResponseA, no sub-message is
        // consulted.
        return TextUtils.isEmpty(msg) ? "请求失败（" + code + "）" : msg;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getOemCode() {
        return oemCode;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /** 有非 0 错误码才是有效的错误响应 */
    public boolean isValid() {
        return code != 0;
    }
}

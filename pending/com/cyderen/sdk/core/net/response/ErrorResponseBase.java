package com.cyderen.sdk.core.net.response;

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
        // Runs once at class initialization, before any native accessor can be reached. Until then
        // the string fields hold empty strings and code holds 0.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ErrorResponseBase.class);
    }

    public native int getCode();

    public native void setCode(int code);

    /**
     * Overload that takes the code as text; getCodeStr returns the code in text form.
     */
    public native void setCode(String codeStr);

    public native String getCodeStr();

    public native String getMsg();

    public native void setMsg(String msg);

    @Override
    public native int errorCode();

    @Override
    public native String errorMsg();

    /**
     * Toast展示错误信息
     */
    public native String getToastMsg();

    public native String getVin();

    public native void setVin(String vin);

    public native String getOemCode();

    public native void setOemCode(String oemCode);

    public native String getTokenType();

    public native void setTokenType(String tokenType);

    public native boolean isValid();
}

package org.calderel.teleri.core.net.response;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class ErrorResponseBase implements CommonError{


    /**
     * msg, vin, oemCode and tokenType start as empty strings, and code starts at 0, so none is
     * null before being set.
     */
    public String msg = "";
    public String vin = "";
    public String oemCode = "";
    public String tokenType = "";
    public int code = 0;//oil平台返回的code可能为String

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ErrorResponseBase.class);
    }

    public native boolean isValid();

    @Override
    public native int errorCode();

    public native String getToastMsg();

    @Override
    public native String errorMsg();

    public native String getMsg();

    public native void setMsg(String msg);

    public native String getVin();

    public native void setVin(String vin);

    public native String getOemCode();

    public native void setOemCode(String oemCode);

    public native String getTokenType();

    public native void setTokenType(String tokenType);

    /**************网络异常时才会获取到的参数********************/
    public native String getCodeStr();

    /**
     * This overloads setCode(int). A call with a String argument resolves here, and getCodeStr
     * reads back the string form.
     */
    public native void setCode(String codeStr);

    public native int getCode();

    public native void setCode(int code);
}

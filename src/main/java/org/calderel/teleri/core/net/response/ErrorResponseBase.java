/*
 * Common error body holding code, message and account fields, and it answers CommonError directly
 * from msg and code. code defaults to 0 and msg to "", and 0 with empty text is treated as no
 * error.
 */
package org.calderel.teleri.core.net.response;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class ErrorResponseBase implements CommonError{


    public String msg = "";
    public String vin = "";
    public String oemCode = "";
    public String tokenType = "";
    public int code = 0;//oil平台返回的code可能为String

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ErrorResponseBase.class);
    }

    public boolean isValid() {
        // For example, code 0 with msg "" is invalid, while code 0 with a message is valid.
        return code != 0 || !android.text.TextUtils.isEmpty(msg);
    }

    @Override
    public int errorCode() {
        return code;
    }

    public String getToastMsg() {
        return errorMsg();
    }

    @Override
    public String errorMsg() {
        // Never null, so callers can display it without a check.
        return msg == null ? "" : msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    /**************网络异常时才会获取到的参数********************/
    public String getCodeStr() {
        return String.valueOf(code);
    }

    /**
     * Only this String overload tolerates non-numbers: " 14101" gives 14101, while "20_0201" or
     * null gives 0.
     */
    public void setCode(String codeStr) {
        // 不是数字的 code 记为 0
        try {
            this.code = Integer.parseInt(codeStr.trim());
        } catch (Exception e) {
            this.code = 0;
        }
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

/*
 * Error response variant that adds a sub-code, sub-message, description and request id to
 * ErrorResponseBase. It prefers the sub-message when it builds the error text. All of its string
 * fields start as empty strings rather than null.
 */
package com.cyderen.sdk.core.net.response;

import android.text.TextUtils;
import com.cyderen.sdk.core.annotation.NotProguard;
import com.j2c.enhance.SoLoad295726598;

/**
 * A类错误信息
 */
@NotProguard
public class ErrorResponseA extends ErrorResponseBase {
    //错误码
    public String subCode = "";
    //错误信息
    public String subMsg = "";
    //HTTP响应的body内容中会描述具体的错误信息，可以直接将这段信息抛出给用户。
    public String desc = "";
    //HTTP响应的body内容中会包含Request本次请求对应的RequestId，在排查问题时可以通过该值定位到请求。
    public String reqId = "";

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ErrorResponseA.class);
    }

    @Override
    public int errorCode() {
        // Returns the code field inherited from ErrorResponseBase, so it stays 0 until a setter or
        // the parser assigns it.
        return code;
    }

    @Override
    /** 有子错误信息时以其为准 */
    public String errorMsg() {
        // Example: msg "a" with subMsg "" gives "a", and subMsg "b" gives "b". TextUtils.isEmpty
        // treats null the same as "".
        return TextUtils.isEmpty(subMsg) ? msg : subMsg;
    }

    @Override
    public String getToastMsg() {
        // Goes through errorMsg, so the sub-message wins here too. When both texts are empty, code
        // 500 yields 请求失败（500）.
        return TextUtils.isEmpty(errorMsg()) ? "请求失败（" + code + "）" : errorMsg();
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public void setSubMsg(String subMsg) {
        this.subMsg = subMsg;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

}

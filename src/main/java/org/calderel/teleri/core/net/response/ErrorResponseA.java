/*
 * Error body that adds sub-code, sub-message, description and request-id fields to
 * ErrorResponseBase. A numeric subCode overrides the base code and a non-empty subMsg overrides
 * the base message, so handlers keyed by errorCode see the sub-code.
 */
package org.calderel.teleri.core.net.response;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 特殊接口常见的error
 */
@NotProguard
public class ErrorResponseA extends ErrorResponseBase {

    public String subCode = "";

    public String subMsg = "";

    public String desc = "";

    public String reqId = "";

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ErrorResponseA.class);
    }

    @Override
    public String getToastMsg() {
        String msg = errorMsg();
        // An empty message falls back to desc.
        return android.text.TextUtils.isEmpty(msg) ? desc : msg;
    }

    @Override
    public int errorCode() {
        // 有数字的子错误码时以子错误码为准
        try {
            // For example, subCode " 14101 " gives 14101, while an empty, null or "isv.x" subCode
            // throws and the base code is used.
            return Integer.parseInt(subCode.trim());
        } catch (Exception e) {
            return code;
        }
    }

    @Override
    public String errorMsg() {
        // super.errorMsg() turns a null msg into an empty string, so this never returns null.
        return android.text.TextUtils.isEmpty(subMsg) ? super.errorMsg() : subMsg;
    }

    /**
     * oauth
     */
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


    /**
     * oil
     */
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * share
     */
    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

}

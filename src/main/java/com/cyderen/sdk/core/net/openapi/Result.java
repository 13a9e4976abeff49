/*
 * Plain response holder. WebUtils fills code, contentType and the raw body bytes after each
 * request; it does not set the description, message or sub-code fields. code stays 0 until a
 * status is stored.
 */
package com.cyderen.sdk.core.net.openapi;

import com.j2c.enhance.SoLoad295726598;

public class Result {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Result.class);
    }

    public int code = 0;

    public String desc;

    public String msg;

    public String subMsg;

    public String subCode;

    public String contentType;

    /**
     * Raw body bytes, not decoded, so the caller picks the charset, for example with
     * WebUtils.getResponseCharset on contentType.
     */
    public byte[] content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public void setSubMsg(String subMsg) {
        this.subMsg = subMsg;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }
}

package com.cyderen.sdk.core.net.openapi;

import com.j2c.enhance.SoLoad295726598;

public class Result {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Result.class);
    }

    /**
     * Code starts at 0; all other fields stay null until assigned, and public fields let callers
     * skip the setters.
     */
    public int code = 0;

    public String desc;

    public String msg;

    public String subMsg;

    public String subCode;

    public String contentType;

    public byte[] content;

    public native int getCode();

    public native void setCode(int code);

    public native String getDesc();

    public native void setDesc(String desc);

    public native String getMsg();

    public native void setMsg(String msg);

    public native String getSubMsg();

    public native void setSubMsg(String subMsg);

    public native String getSubCode();

    public native void setSubCode(String subCode);

    public native String getContentType();

    public native void setContentType(String contentType);

    public native byte[] getContent();

    public native void setContent(byte[] content);
}

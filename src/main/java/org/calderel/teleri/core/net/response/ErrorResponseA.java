package org.calderel.teleri.core.net.response;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 特殊接口常见的error
 */
@NotProguard
public class ErrorResponseA extends ErrorResponseBase {

    /**
     * These fields start as empty strings, not null, so reading one that was never set yields "".
     */
    public String subCode = "";

    public String subMsg = "";

    public String desc = "";

    public String reqId = "";

    static {
        // Binds the native accessors and overrides below. This runs after ErrorResponseBase's own
        // loader.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ErrorResponseA.class);
    }

    @Override
    public native String getToastMsg();

    @Override
    public native int errorCode();

    @Override
    public native String errorMsg();

    /**
     * oauth
     */
    public native String getSubCode();

    public native void setSubCode(String subCode);

    public native String getSubMsg();

    public native void setSubMsg(String subMsg);


    /**
     * oil
     */
    public native String getDesc();

    public native void setDesc(String desc);

    /**
     * share
     */
    public native String getReqId();

    public native void setReqId(String reqId);

}

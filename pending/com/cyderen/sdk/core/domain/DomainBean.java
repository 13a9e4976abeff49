package com.cyderen.sdk.core.domain;

import com.cyderen.sdk.core.annotation.NotProguard;
import com.j2c.enhance.SoLoad295726598;

@NotProguard
public class DomainBean {
    public String oemCode;
    public String domainUrl;
    public String tokenType;
    public int terminalType;
    public String bizType;
    public Extend extend;
    public long lastUpdateTime;

    static {
        // Every getter and setter below is native, so none works before this load succeeds.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DomainBean.class);
    }

    public native String getOemCode();

    public native void setOemCode(String oemCode);

    public native String getDomainUrl();

    public native void setDomainUrl(String domainUrl);

    public native String getTokenType();

    public native void setTokenType(String tokenType);

    public native int getTerminalType();

    public native void setTerminalType(int terminalType);

    public native String getBizType();

    public native void setBizType(String bizType);

    public native Extend getExtend();

    public native void setExtend(Extend extend);

    public native long getLastUpdateTime();

    public native void setLastUpdateTime(long lastUpdateTime);

    /**
     * Extend is an inner, non-static class, so each instance needs an enclosing DomainBean. It
     * loads the library itself for its native accessors.
     */
    @NotProguard
    public class Extend {
        public String payType;

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Extend.class);
        }

        public native String getPayType();

        public native void setPayType(String payType);
    }
}

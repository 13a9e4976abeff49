/*
 * Holds one domain entry. Json.fromList fills it from domain list responses in DomainRepository
 * and DomainUtil$1, and the result goes to DomainUtil.updateDomain. Fields are public and also
 * reachable through getters and setters. @NotProguard marks both the class and Extend.
 */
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
        // Runs once, when the class is first initialized, before any instance exists.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DomainBean.class);
    }

    public String getOemCode() {
        return oemCode;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }

    public String getDomainUrl() {
        return domainUrl;
    }

    public void setDomainUrl(String domainUrl) {
        this.domainUrl = domainUrl;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public int getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public Extend getExtend() {
        return extend;
    }

    public void setExtend(Extend extend) {
        this.extend = extend;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    @NotProguard
    public class Extend {
        public String payType;

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Extend.class);
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }
    }
}

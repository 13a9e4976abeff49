/*
 * Holds a security contact name and phone-number string as public fields with matching getters and
 * setters. Nothing is validated, so any string, including null or empty, is stored exactly as
 * given.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.security;

import com.yunos.zebrax.zebracarpoolsdk.model.base.BaseModel;

public class SecurityInfo extends BaseModel {
    public String securityContactName;
    public String securityContactPhoneNum;

    public String getSecurityContactName() {
        return securityContactName;
    }

    public String getSecurityContactPhoneNum() {
        return securityContactPhoneNum;
    }

    public void setSecurityContactName(String securityContactName) {
        this.securityContactName = securityContactName;
    }

    public void setSecurityContactPhoneNum(String securityContactPhoneNum) {
        this.securityContactPhoneNum = securityContactPhoneNum;
    }
}

/*
 * Builds an XML message of type 12 that reports whether an account is logged in and which account,
 * with toString bound to the native library loaded in the static block.
 */
package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

public class AccountStatusMessage extends XmlMessage {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AccountStatusMessage.class);
    }

    public native String toString();

    public boolean loginStatus;
    public String loginAccount;

    public AccountStatusMessage(boolean loginStatus, String loginAccount) {
        msgType = 12;
        this.loginStatus = loginStatus;
        this.loginAccount = loginAccount;
    }
};

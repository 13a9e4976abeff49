/*
 * Describes an OEM-linked account: OEM name and code, access way, account type and a flag for the
 * account kind, each with a plain getter and setter.
 */
package org.calderel.teleri.bean;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * @description: OEM接入的账户Bean
 */
@NotProguard
public class OemAccountBean {

    public String oemName;
    /**
     * An int code with no meaning defined here; callers decide how to read it.
     */
    public int accessWay;
    public boolean saicAccount;
    /**
     * An int code, like accessWay, with no check on its range.
     */
    public int accountType;
    public String oemCode;

    public String getOemName() {
        return oemName;
    }

    public void setOemName(String oemName) {
        this.oemName = oemName;
    }

    public int getAccessWay() {
        return accessWay;
    }

    public void setAccessWay(int accessWay) {
        this.accessWay = accessWay;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public boolean isSaicAccount() {
        return saicAccount;
    }

    public void setSaicAccount(boolean saicAccount) {
        this.saicAccount = saicAccount;
    }

    public String getOemCode() {
        return oemCode;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }

}

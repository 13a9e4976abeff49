/*
 * Holds an account's name, mobile number and code as three public Strings, each also reachable
 * through a plain getter and setter.
 */
package org.calderel.teleri.bean;

/**
 * 描述：     获取 oem 账号信息
 */

public class BmGetOemAccountBean {

    /**
     * All three fields start null and are stored without checks.
     */
    public String oemName;
    public String oemMobile;
    public String oemCode;

    public String getOemName() {
        return oemName;
    }

    public void setOemName(String oemName) {
        this.oemName = oemName;
    }

    public String getOemMobile() {
        return oemMobile;
    }

    public void setOemMobile(String oemMobile) {
        this.oemMobile = oemMobile;
    }

    public String getOemCode() {
        return oemCode;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }
}

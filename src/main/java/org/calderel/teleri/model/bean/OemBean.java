/*
 * Holder for a car maker's code and name, each with a plain getter and setter that store the value
 * unchanged.
 */
package org.calderel.teleri.model.bean;

/**
 * 按车架号查到的车企
 */
public class OemBean {
    private String oemCode;
    private String oemName;

    public String getOemCode() {
        return oemCode;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }

    public String getOemName() {
        return oemName;
    }

    public void setOemName(String oemName) {
        this.oemName = oemName;
    }
}

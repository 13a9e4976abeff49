/*
 * Holds an OEM's name, call value and brand code, with plain getters and setters and no checks; it
 * is Serializable, so it can be written out as is.
 */
package org.calderel.teleri.bean;

import java.io.Serializable;

/**
 * @description: OEM厂商call实体类
 */
public class OemCallBean implements Serializable {

    public String oemName;
    public String oemCall;
    public String brandCode;

    public String getOemName() {
        return oemName;
    }

    public void setOemName(String oemName) {
        this.oemName = oemName;
    }

    public String getOemCall() {
        return oemCall;
    }

    public void setOemCall(String oemCall) {
        this.oemCall = oemCall;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

}

/*
 * Holds a device's name, version, IMEI, access-point name and Wi-Fi MAC in public fields. Each
 * constructor fills a different subset and leaves the other fields null, and the getters and
 * setters are native.
 */
package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

public class DeviceInfo {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DeviceInfo.class);
    }

    public DeviceInfo(String name, String apName) {
        mDeviceName = name;
        mApName = apName;
    }

    public DeviceInfo(String name, String version, String imei) {
        mDeviceName = name;
        mVersion = version;
        mImei = imei;
    }

    public DeviceInfo(String name, String version, String imei, String apName) {
        mDeviceName = name;
        mVersion = version;
        mImei = imei;
        mApName = apName;
    }

    public native String deviceName();

    public native void setDeviceName(String deviceName);

    public native String apName();

    public native void setWifiMac(String mac);

    public native String wifiMac();

    public native String version();

    public native String imei();

    public String mDeviceName;
    public String mVersion;
    public String mImei;
    public String mApName;
    /**
     * No constructor sets this field, so it stays null until setWifiMac runs or the field is
     * assigned directly.
     */
    public String mWifiMac;
}

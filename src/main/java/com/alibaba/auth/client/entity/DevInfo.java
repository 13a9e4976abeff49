/*
 * Mutable bag of report values. Every field is public and its setter only assigns it, with no
 * checks, defaults or getters, so any field never set stays null. The string setters line up one
 * to one with the string getters of DeviceUtils, such as getEvt and getUmidToken. The report's own
 * key-value parameters go one level deeper, in Extension's param map.
 */
package com.alibaba.auth.client.entity;

import java.util.Map;

/**
 * The device and app facts a usage report carries (sent as JSON), with the report's own
 * parameters in its extension.
 */
public class DevInfo {
    public String ip;
    public String appName;
    public String appVersion;
    public String evt;
    public String imei;
    public String imsi;
    public String mac;
    public String network;
    public String os;
    public String osVersion;
    public String sdkName;
    public String sdkVersion;
    public String time;
    public String umidToken;
    /**
     * Null unless setExtension is called; an Extension whose param was never set also carries a
     * null map.
     */
    public Extension extension;

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setEvt(String evt) {
        this.evt = evt;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUmidToken(String umidToken) {
        this.umidToken = umidToken;
    }

    public void setExtension(Extension extension) {
        this.extension = extension;
    }

    public static class Extension {
        /**
         * Keys and values are both strings; the map is stored as given, not copied.
         */
        public Map<String, String> param;

        public void setParam(Map<String, String> param) {
            this.param = param;
        }
    }
}

/*
 * Declares static native helpers for access-point names, plus two public non-final prefix strings,
 * Xcar_ and IOV_, that other code can read or reassign.
 */
package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

public class WifiNameCoder {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", WifiNameCoder.class);
    }

    public static native String encodeName(String name);

    public static native String decodeWifiApName(String wifiApName);

    public static native String generateWifiApName(String name);

    public static native String generatePrefix();

    public static native boolean isCar(String apName);

    public static String PREFIX = "Xcar_";
    public static String PREFIX1 = "IOV_";
}

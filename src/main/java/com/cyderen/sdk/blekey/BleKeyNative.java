/*
 * Static holder of two shared settings and a set of native methods, most taking a Bluetooth MAC
 * string and some a key string; loadJ2CSo runs for this class when it is first initialised.
 */
package com.cyderen.sdk.blekey;

import com.j2c.enhance.SoLoad295726598;

public class BleKeyNative {

    /**
     * Public and static, so a change applies to every caller in the process.
     */
    public static boolean logEnabled = false;

    public static int timeoutMs = 3000;

    public static native void a(String bluetoothMac, String bleKey);

    public static native void b(String bluetoothMac, String bleKey);

    public static native String a();

    public static native void a(String bluetoothMac);

    public static native void a(boolean enabled);

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BleKeyNative.class);

    }

    public static native void c(String bluetoothMac, String bleKey);
    public static native void b(String macAddress);

    public static native void c(String macAddress);
}

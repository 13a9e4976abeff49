package com.cyderen.sdk.core.utils;

import android.annotation.SuppressLint;

import com.j2c.enhance.SoLoad295726598;

public class Device {

    /**
     * Plain static fields that stay 0 until something assigns them. They are separate from
     * getWidth() and getHeight().
     */
    public static int width;
    public static int height;

    /**
     * Starts as an empty string, not null.
     */
    public static String uuid = "";

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Device.class);
    }

    public static int getWidth() {
        return width;
    }

    public static int getHeight() {
        return height;
    }

    /**
     * SuppressLint only silences lint checks on these methods. It grants no permission at runtime.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static native String getIMEI();

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static native String getIMSI();

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static native String getICCID();

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static native String getSerial();

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static native String getPhoneNumber();

    public static native String getId();

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static native String genUUID();

}

/*
 * Reads screen size and telephony identifiers through the app context supplied by BMFramework. A
 * missing TelephonyManager, a null value or a SecurityException becomes an empty string, or
 * Build.UNKNOWN for the serial, instead of an exception. It also keeps one persistent device ID:
 * getId first uses the static uuid cache, then SharedPreferences, and only when both are empty
 * calls genUUID and stores the result.
 */
package com.cyderen.sdk.core.utils;

import java.util.UUID;
import com.cyderen.sdk.core.BMFramework;
import android.text.TextUtils;
import android.telephony.TelephonyManager;
import android.provider.Settings;
import android.os.Build;
import android.content.SharedPreferences;
import android.content.Context;
import android.annotation.SuppressLint;

import com.j2c.enhance.SoLoad295726598;

public class Device {

    public static int width;
    public static int height;

    public static String uuid = "";

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Device.class);
    }

    /**
     * Read from the current display metrics on every call rather than cached.
     */
    public static int getWidth() {
        return BMFramework.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight() {
        return BMFramework.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) BMFramework.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMEI() {
        try {
            TelephonyManager tm = telephony();
            // tm can be null when the service is unavailable; the ternary keeps that case from
            // throwing a NullPointerException.
            String value = tm == null ? null : tm.getDeviceId();
            return value == null ? "" : value;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMSI() {
        try {
            TelephonyManager tm = telephony();
            String value = tm == null ? null : tm.getSubscriberId();
            return value == null ? "" : value;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getICCID() {
        try {
            TelephonyManager tm = telephony();
            String value = tm == null ? null : tm.getSimSerialNumber();
            return value == null ? "" : value;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getSerial() {
        try {
            // Build.getSerial exists from API level 26 and requires a phone-state permission;
            // without it the SecurityException path returns Build.UNKNOWN.
            return Build.getSerial();
        } catch (SecurityException e) {
            return Build.UNKNOWN;
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getPhoneNumber() {
        try {
            TelephonyManager tm = telephony();
            String value = tm == null ? null : tm.getLine1Number();
            return value == null ? "" : value;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** 设备标识：首次生成后存在 SharedPreferences 里 */
    public static synchronized String getId() {
        // synchronized plus the second emptiness check make concurrent first calls share one
        // generated ID instead of each storing its own.
        if (TextUtils.isEmpty(uuid)) {
            SharedPreferences sp = BMFramework.getAppContext().getSharedPreferences("bm_device", Context.MODE_PRIVATE);
            uuid = sp.getString("uuid", "");
            if (TextUtils.isEmpty(uuid)) {
                uuid = genUUID();
                // apply writes asynchronously; the static uuid already holds the value, so later
                // calls in this process do not depend on the write finishing.
                sp.edit().putString("uuid", uuid).apply();
            }
        }
        return uuid;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String genUUID() {
        String androidId = Settings.Secure.getString(BMFramework.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // With an ANDROID_ID the result is stable: nameUUIDFromBytes gives the same name-based
        // UUID for the same ID, and stripping hyphens leaves 32 hex characters. Without one, a
        // random UUID is used, which differs on every call.
        return TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString().replace("-", "")
                : UUID.nameUUIDFromBytes(androidId.getBytes()).toString().replace("-", "");
    }

}

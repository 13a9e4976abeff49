/*
 * Derives a device identifier and caches it, along with the screen size, in static fields. getId
 * creates the identifier once through genUUID, which combines the lengths of build properties with
 * the hardware serial into a UUID. getWidth and getHeight read the system display metrics on their
 * first call and keep the result; a zero field means the value has not been read yet.
 */
package com.cyderen.sdk.authoritymanager.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.utils.LogUtils;

import java.util.UUID;

public class Device {
    public static int width;
    public static int height;
    public static String id = "";


    /**
     * Locking on the class means concurrent first calls produce a single id. Later calls return
     * the cached value, and an id that was set to empty is generated again.
     */
    public static String getId() {
        synchronized (Device.class) {
            if (TextUtils.isEmpty(id)) {
                id = genUUID();
            }
            return id;
        }
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String genUUID() {
        // Each term appends one digit, the field's length modulo 10. For example, a BOARD of 12
        // characters contributes 2, so the string is the prefix followed by thirteen digits.
        String elementId = "35"
                + Build.BOARD.length() % 10
                + Build.BRAND.length() % 10
                + Build.CPU_ABI.length() % 10
                + Build.DEVICE.length() % 10
                + Build.DISPLAY.length() % 10
                + Build.HOST.length() % 10
                + Build.ID.length() % 10
                + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10
                + Build.PRODUCT.length() % 10
                + Build.TAGS.length() % 10
                + Build.TYPE.length() % 10
                + Build.USER.length() % 10;
        try {
            // From Android O the serial is read only when an app context exists and
            // READ_PHONE_STATE is granted; otherwise the literal placeholder is hashed. Older
            // releases use Build.SERIAL. A SecurityException from getSerial ends up in the catch.
            String androidId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? (BMFramework.getAppContext() != null && ContextCompat.checkSelfPermission(BMFramework.getAppContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED ? Build.getSerial() : "sample") : Build.SERIAL;
            // Both int hash codes widen to long with sign extension, so a negative hash fills the
            // upper 32 bits with ones.
            return new UUID(elementId.hashCode(), androidId.hashCode()).toString();
        } catch (Exception exception) {
            LogUtils.d("device", exception.getMessage());
            // On any failure the placeholder stands in for the serial, so the result still depends
            // on the build properties.
            return new UUID(elementId.hashCode(), "sample".hashCode()).toString();
        }
    }

    /**
     * The value is not refreshed after the first nonzero read, so later rotation or display
     * changes do not show up here.
     */
    public static int getWidth() {
        if (width == 0) {
            width = Resources.getSystem().getDisplayMetrics().widthPixels;
        }
        return width;
    }

    public static int getHeight() {
        if (height == 0) {
            height = Resources.getSystem().getDisplayMetrics().heightPixels;
        }
        return height;
    }
}

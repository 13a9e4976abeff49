/*
 * Static device facts: a generated id cached in id, screen size cached on first read, build
 * strings, a push id holder and a short screen wake-up. getId fills id from genUUID once, under
 * the class lock. width and height are read from the system display metrics while they are still
 * zero.
 */
package org.calderel.teleri.core.utils;

import android.annotation.SuppressLint;

import com.j2c.enhance.SoLoad295726598;

/**
 * 设备信息获取类
 */
public class Device{

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Device.class);
    }

    /**
     * Empty means not generated yet; getId fills it.
     */
    public static String id = "";
    public static int width = 0;
    public static int height = 0;

    /**
     * Gets id.
     *
     * @return the id
     */
    public static String getId() {
        synchronized (Device.class) {
            if (android.text.TextUtils.isEmpty(id)) {
                id = genUUID();
            }
            return id;
        }
    }

    /**
     * Wake up screen.
     */
    @SuppressLint("Wakelock")
    public static void wakeUpScreen() {
        // Needs ContextPool to hold the application Context; a null PowerManager ends the call
        // quietly.
        android.os.PowerManager pm = (android.os.PowerManager) ContextPool.getApplication().getSystemService(android.content.Context.POWER_SERVICE);
        if (pm == null) return;
        android.os.PowerManager.WakeLock wakeLock = pm.newWakeLock(android.os.PowerManager.ACQUIRE_CAUSES_WAKEUP
                | android.os.PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "zxq:wakeUpScreen");
        // The timeout releases the wake lock after 3000 ms, so no explicit release is needed.
        wakeLock.acquire(3000);
    }

    /**
     * 获取手机厂商
     *
     * @return the manufacturer
     */
    public static String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * 获取手机型号
     *
     * @return the model
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * Gets width.
     *
     * @return the width
     */
    public static int getWidth() {
        // Zero means not yet read; the first value is cached, so later display changes are not
        // seen.
        if (width == 0) width = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
        return width;
    }

    /**
     * Gets height.
     *
     * @return the height
     */
    public static int getHeight() {
        // Cached in the same way as getWidth.
        if (height == 0) height = android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;
        return height;
    }

    /**
     * 生成UUID
     *
     * @return the string
     */
    @SuppressLint("HardwareIds")
    public static String genUUID() {
        // 由机型信息各字段长度的末位数字和序列号组成，同一台设备每次相同
        String elementId = "35" + android.os.Build.BOARD.length() % 10 + android.os.Build.BRAND.length() % 10
                + android.os.Build.DEVICE.length() % 10 + android.os.Build.DISPLAY.length() % 10
                + android.os.Build.HOST.length() % 10 + android.os.Build.ID.length() % 10
                + android.os.Build.MANUFACTURER.length() % 10 + android.os.Build.MODEL.length() % 10
                + android.os.Build.PRODUCT.length() % 10 + android.os.Build.TAGS.length() % 10
                + android.os.Build.TYPE.length() % 10 + android.os.Build.USER.length() % 10;
        String serial;
        try {
            // On any exception, such as missing permission, a fixed fallback string is hashed
            // instead.
            serial = android.os.Build.getSerial();
        } catch (Exception e) {
            serial = "sample";
        }
        // Each half is a 32-bit String hash widened to long with its sign, so a hash of -1 becomes
        // 0xFFFFFFFFFFFFFFFF.
        return new java.util.UUID(elementId.hashCode(), serial.hashCode()).toString();
    }


    public static String mMessagePushID = "";

    /**
     * Gets message push id.
     *
     * @return the message push id
     */
    public static String getMessagePushID() {
        return mMessagePushID;
    }

    /**
     * Sets message push id.
     *
     * @param id the id
     */
    public static void setMessagePushID(String id) {
        // Null is stored as empty, so values set through this method are never null.
        mMessagePushID = id == null ? "" : id;
    }
}

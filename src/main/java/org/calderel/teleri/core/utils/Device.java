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
     * Defaults until updated: empty id, zero width and height.
     */
    public static String id = "";
    public static int width = 0;
    public static int height = 0;

    /**
     * Gets id.
     *
     * @return the id
     */
    public static native String getId();

    /**
     * Wake up screen.
     */
    @SuppressLint("Wakelock")
    public static native void wakeUpScreen();

    /**
     * 获取手机厂商
     *
     * @return the manufacturer
     */
    public static native String getManufacturer();

    /**
     * 获取手机型号
     *
     * @return the model
     */
    public static native String getModel();

    /**
     * Gets width.
     *
     * @return the width
     */
    public static native int getWidth();

    /**
     * Gets height.
     *
     * @return the height
     */
    public static native int getHeight();

    /**
     * 生成UUID
     *
     * @return the string
     */
    @SuppressLint("HardwareIds")
    public static native String genUUID();


    /**
     * Starts empty; being static, the value is shared across the whole process.
     */
    public static String mMessagePushID = "";

    /**
     * Gets message push id.
     *
     * @return the message push id
     */
    public static native String getMessagePushID();

    /**
     * Sets message push id.
     *
     * @param id the id
     */
    public static native void setMessagePushID(String id);
}

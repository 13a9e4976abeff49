package org.calderel.teleri.core.utils;

import android.content.Context;

import com.j2c.enhance.SoLoad295726598;

/**
 * CrashReport工具类
 *
 */
public class CrashUtils {

    /**
     * Static singleton slot and device id shared by every caller; mContext is per instance and
     * starts null.
     */
    public static CrashUtils mInstance;
    public static String mDeviceId;
    public Context mContext = null;

    static {
        // Runs on class initialization, before getInstance or any other native method can be
        // called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CrashUtils.class);
    }

    /**
     * 获得Crash单例
     *
     * @return the instance
     */
    public static native CrashUtils getInstance();

    /**
     * Add device id.
     *
     * @param deviceId the device id
     */
    public native void AddDeviceId(String deviceId);

    /**
     * Add user vin.
     *
     * @param userVin the user vin
     */
    public native void AddUserVin(String userVin);

    /**
     * Add user phone.
     *
     * @param userPhone the user phone
     */
    public native void AddUserPhone(String userPhone);

    /**
     * Start.
     * @param context the context
     * @param debug   the debug
     * @param enableRom   是否只收集des五级以上日志
     */
    public native void start(Context context, boolean debug, boolean enableRom);

    /**
     * 记录自定义调试信息
     *
     * @param key   the key
     * @param value the value
     */
    public final native void setCustomInfo(final String key, final String value);

    /**
     * 发送捕获到的异常信息
     *
     * @param tag      交互的简述信息
     * @param message  具体描述
     */
    public native void postCatchedException(String tag, String message);

    /**
     * 发送捕获到的异常信息
     *
     * @param tag           交互的简述信息
     * @param message       具体描述
     * @param throwable     the throwable
     */
    public native void postCatchedException(String tag, String message, Throwable throwable);

    /**
     * Sets user id.
     *
     * @param id the id
     */
    public native void setUserId(final String id);

}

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
    public final java.util.Map<String, String> customInfo = new java.util.concurrent.ConcurrentHashMap<>();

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
    public static CrashUtils getInstance() {
        synchronized (CrashUtils.class) {
            if (mInstance == null) mInstance = new CrashUtils();
            return mInstance;
        }
    }

    /**
     * Add device id.
     *
     * @param deviceId the device id
     */
    public void AddDeviceId(String deviceId) {
        mDeviceId = deviceId;
        setCustomInfo("deviceId", deviceId);
    }

    /**
     * Add user vin.
     *
     * @param userVin the user vin
     */
    public void AddUserVin(String userVin) {
        setCustomInfo("vin", userVin);
    }

    /**
     * Add user phone.
     *
     * @param userPhone the user phone
     */
    public void AddUserPhone(String userPhone) {
        setCustomInfo("phone", userPhone);
    }

    /**
     * Start.
     * @param context the context
     * @param debug   the debug
     * @param enableRom   是否只收集des五级以上日志
     */
    public void start(Context context, boolean debug, boolean enableRom) {
        mContext = context.getApplicationContext();
        LogUtils.setDebug(debug);
    }

    /**
     * 记录自定义调试信息
     *
     * @param key   the key
     * @param value the value
     */
    public final void setCustomInfo(final String key, final String value) {
        // 崩溃时随日志一起输出
        customInfo.put(key, value == null ? "" : value);
    }

    /**
     * 发送捕获到的异常信息
     *
     * @param tag      交互的简述信息
     * @param message  具体描述
     */
    public void postCatchedException(String tag, String message) {
        postCatchedException(tag, message, null);
    }

    /**
     * 发送捕获到的异常信息
     *
     * @param tag           交互的简述信息
     * @param message       具体描述
     * @param throwable     the throwable
     */
    public void postCatchedException(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message + " " + customInfo, throwable);
    }

    /**
     * Sets user id.
     *
     * @param id the id
     */
    public void setUserId(final String id) {
        setCustomInfo("userId", id);
    }

}

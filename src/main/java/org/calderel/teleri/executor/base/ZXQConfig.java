/*
 * Process-wide settings held in mutable static fields with getters and setters, plus one flag
 * stored in shared preferences through SPHelper.
 */
package org.calderel.teleri.executor.base;

import org.calderel.teleri.core.utils.SPHelper;

public class ZXQConfig {

    public static int executeTimeOut = 70 * 1000;
    public static int busActiveAliveTime = 15 * 60 * 1000;
    public static int eventAliveTime = 10;


    /**
     * Instance field used as the preference key, so isNeedGetPVCode and setNeedGetPVCode need a
     * ZXQConfig object.
     */
    public final String SECURITY_ERROR = "security_error";
    public static String HTTP_LOG_TAG = "vvtest";


    public static int getExecuteTimeOut() {
        return executeTimeOut;
    }

    public static void setExecuteTimeOut(int executeTimeOut) {
        ZXQConfig.executeTimeOut = executeTimeOut;
    }

    public static int getBusActiveAliveTime() {
        return busActiveAliveTime;
    }

    public static void setBusActiveAliveTime(int busActiveAliveTime) {
        ZXQConfig.busActiveAliveTime = busActiveAliveTime;
    }

    public static int getEventAliveTime() {
        return eventAliveTime;
    }

    public static void setEventAliveTime(int eventAliveTime) {
        ZXQConfig.eventAliveTime = eventAliveTime;
    }

    /**
     * 在此之间选择权限校验
     *
     * @return
     */
    public boolean isNeedGetPVCode() {
        // Reads the stored flag, giving false when it was never set.
        return SPHelper.getBoolean(SECURITY_ERROR, false);
    }

    /**
     * 在此之间选择权限校验
     */
    public void setNeedGetPVCode(boolean needgetpvcode) {
        SPHelper.setPreference(SECURITY_ERROR, needgetpvcode);
    }
}

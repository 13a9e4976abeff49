package org.calderel.teleri.core;

import com.j2c.enhance.SoLoad295726598;

/**
 * Native methods here are bound by the library load in the static block. The field initializers
 * above it run first, so these defaults are set before any native code runs.
 */
public class AppConfig {
    public static String ENCKEY = "";
    public static String URL_H5_BASE = "";

    public static native boolean isFloatAreaEnable();

    public static native boolean isLogEnable();

    /**
     * Holds one %s placeholder, to be filled with String.format.
     */
    public static String URL_H5WEB = "http://static.example/mb/guide/2.1/%s/index.html";
    public static String URL_H5_MALL = "";
    public static String URL_H5_ROADHELP = "";
    public static String URL_H5_SELF_DRIVING = "";
    public static String URL_RECOMMEND = "";
    public static String URL_H5_DISCOVERY_OPTIMIZE_NEWS = "";
    public static String URL_H5_DRIVINGBEHAVIOR = "";
    public static String URL_H5_DOWN_ZXQ = "";
    public static String URL_SHARCH_SHARE_LOCATON = "";
    public static String URL_AUTHORIZATION_PAY = "";
    public static String URL_BANMAHUI = "";
    public static String PICK_UP_SHARE_URL = "";
    public static String USER_NAME = "";
    public static int miniprogramType = 0;

    public static native void DEV();

    public static native void QA();

    public static native void PP();

    public static native void P();

    public static native void switchApiEnv(String env);

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AppConfig.class);
    }
}

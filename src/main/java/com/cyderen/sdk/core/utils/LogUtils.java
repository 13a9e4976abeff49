package com.cyderen.sdk.core.utils;

import com.j2c.enhance.SoLoad295726598;

public class LogUtils {
    /**
     * Defaults to false. It is public, so callers can change it without going through setDebug().
     */
    public static boolean DEBUG;
    /**
     * Public and non-final, so any caller can replace the default of 2000 at any time.
     */
    public static int LOG_MAXLENGTH = 2000;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LogUtils.class);
    }

    public static native void v(String msg);
    public static native void v(String tag, String msg);
    public static native void d(String msg);
    public static native void d(String tag, String msg);
    public static native void i(String msg);
    public static native void i(String tag, String msg);
    public static native void w(String msg);
    public static native void w(String tag, String msg);
    public static native void e(String msg);
    public static native void e(String tag, String msg);

    public static native void iLong(String msg);
    public static native void iLong(String tag, String msg);

    /**
     * is DEBUG mode
     */
    public static native boolean isDebug();

    public static native void setDebug(boolean debug);

    // allow to set custom log tag
       public static String TAG = "cyderen";
}

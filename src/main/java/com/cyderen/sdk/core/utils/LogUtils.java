/*
 * Thin wrappers around android.util.Log, with a default tag in the public TAG field and a debug
 * switch in DEBUG. Verbose, debug and info output passes only while DEBUG is true, because "we"
 * contains none of v, d or i. Warn and error always pass, because "we" contains w and e.
 */
package com.cyderen.sdk.core.utils;

import com.j2c.enhance.SoLoad295726598;

public class LogUtils {
    public static boolean DEBUG;
    public static int LOG_MAXLENGTH = 2000;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LogUtils.class);
    }

    public static void v(String msg) {
        v(TAG, msg);
    }
    public static void v(String tag, String msg) {
        if (DEBUG || "we".indexOf('v') >= 0) {
            // String.valueOf turns a null message into the text null before it reaches Log.
            android.util.Log.v(tag, String.valueOf(msg));
        }
    }
    public static void d(String msg) {
        d(TAG, msg);
    }
    public static void d(String tag, String msg) {
        if (DEBUG || "we".indexOf('d') >= 0) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }
    public static void i(String msg) {
        i(TAG, msg);
    }
    public static void i(String tag, String msg) {
        if (DEBUG || "we".indexOf('i') >= 0) {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }
    public static void w(String msg) {
        w(TAG, msg);
    }
    public static void w(String tag, String msg) {
        if (DEBUG || "we".indexOf('w') >= 0) {
            android.util.Log.w(tag, String.valueOf(msg));
        }
    }
    public static void e(String msg) {
        e(TAG, msg);
    }
    public static void e(String tag, String msg) {
        if (DEBUG || "we".indexOf('e') >= 0) {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }

    public static void iLong(String msg) {
        iLong(TAG, msg);
    }
    public static void iLong(String tag, String msg) {
        // 长日志按 LOG_MAXLENGTH 分段输出
        String text = String.valueOf(msg);
        // Example: with the default 2000, a 4500-character text logs as pieces of 2000, 2000 and
        // 500. An empty text logs nothing, and each piece still needs DEBUG to pass i.
        for (int start = 0; start < text.length(); start += LOG_MAXLENGTH) {
            i(tag, text.substring(start, Math.min(text.length(), start + LOG_MAXLENGTH)));
        }
    }

    /**
     * is DEBUG mode
     */
    public static boolean isDebug() {
        return DEBUG;
    }

    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }

    // allow to set custom log tag
       public static String TAG = "cyderen";
}

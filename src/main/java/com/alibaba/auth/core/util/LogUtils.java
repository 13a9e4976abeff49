/*
 * Thin wrappers over android.util.Log that emit verbose, info, debug, warning and error messages
 * only while a shared debug flag is on. The one-argument forms log under the fixed tag; the others
 * take a caller tag and, optionally, a throwable.
 */
package com.alibaba.auth.core.util;

import android.util.Log;

public class LogUtils {
    public static final String TAG = "Auth";

    /**
     * Starts false, so every method here does nothing until enable(true) is called; being public
     * and static, it is shared by all callers and can also be set directly.
     */
    public static boolean DEBUG = false;

    public static void enable(boolean enable) {
        DEBUG = enable;
    }

    public static boolean isDebug() {
        return DEBUG;
    }


    /**
     * Each level follows this pattern, and the flag is read on every call, so toggling it takes
     * effect at once.
     */
    public static void v(String msg) {
        if (DEBUG) {
            Log.v(TAG, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.v(tag, msg, tr);
        }
    }


    public static void i(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.i(tag, msg, tr);
        }
    }


    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.d(tag, msg, tr);
        }
    }


    public static void w(String msg) {
        if (DEBUG) {
            Log.w(TAG, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.w(tag, msg, tr);
        }
    }


    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.e(tag, msg, tr);
        }
    }

}

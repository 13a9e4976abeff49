/*
 * Writes log lines under one shared tag through android.util.Log. log, d and debug use debug
 * level, info uses info, and error and e use error level.
 */
package org.calderel.teleri.util;

import android.util.Log;

/**
 * 旧版界面的日志输出（统一 tag）
 */
public class Logger {
    private static final String TAG = "ZXQ";

    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null to Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        log(msg);
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    // 门店、预约、年检等旧版界面用到的
    public static void e(String msg) {
        error(msg);
    }
}

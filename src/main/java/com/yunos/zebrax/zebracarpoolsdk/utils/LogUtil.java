package com.yunos.zebrax.zebracarpoolsdk.utils;

import android.util.Log;

/** The SDK's log: debug lines only after setLogLevel(1) (init with loglevel "debug"). */
public class LogUtil {
    private static final String PREFIX = "Carpool-";
    private static int sLevel = Log.INFO;

    public static void setLogLevel(int level) {
        sLevel = level == 1 ? Log.DEBUG : Log.INFO;
    }

    public static void d(String tag, String msg) {
        if (sLevel <= Log.DEBUG) Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }

    public static void printStack(String tag) {
        d(tag, Log.getStackTraceString(new Throwable()));
    }
}

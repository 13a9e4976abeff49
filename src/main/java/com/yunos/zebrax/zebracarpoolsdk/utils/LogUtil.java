/*
 * Wraps android.util.Log: every tag gets the "Carpool-" prefix and the message is built from
 * varargs by join.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

import android.util.Log;

/** The SDK's log: the parts of a line are joined with spaces; debug lines only after setLogLevel(1). */
public class LogUtil {
    private static final String PREFIX = "Carpool-";
    private static int sLevel = Log.INFO;

    public static void setLogLevel(int level) {
        // Any level other than 1 falls back to INFO, which switches debug output off again.
        sLevel = level == 1 ? Log.DEBUG : Log.INFO;
    }

    public static void d(String tag, Object... parts) {
        if (sLevel <= Log.DEBUG) Log.d(PREFIX + tag, join(parts));
    }

    public static void i(String tag, Object... parts) {
        Log.i(PREFIX + tag, join(parts));
    }

    public static void w(String tag, Object... parts) {
        Log.w(PREFIX + tag, join(parts));
    }

    public static void e(String tag, Object... parts) {
        Log.e(PREFIX + tag, join(parts));
    }

    public static void printStack(String tag) {
        // Logged at debug level, so the caller's stack prints only after setLogLevel(1).
        d(tag, Log.getStackTraceString(new Throwable()));
    }

    static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            if (sb.length() > 0) sb.append(' ');
            // A Throwable part is expanded to its full stack trace; a null part prints as "null".
            sb.append(p instanceof Throwable ? Log.getStackTraceString((Throwable) p) : String.valueOf(p));
        }
        return sb.toString();
    }
}

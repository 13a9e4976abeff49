/*
 * Gives a static front to the orhanobut Logger. The static block registers a logcat adapter, using
 * a pretty format tagged ZXQ, and a disk adapter, and every helper funnels into Logger.log at
 * ERROR, WARN or INFO. Both adapters answer false to isLoggable, so as configured neither one
 * prints nor writes anything.
 */
package org.calderel.teleri.common.tools;

import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class LoggerUtils {
    public static boolean saveDir = false;

    static {
        // methodOffset(3) hides that many method calls in the printed method info, so the wrapper
        // calls in this class are not shown as the caller.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .methodOffset(3)
                .tag("ZXQ")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
        Logger.addLogAdapter(new DiskLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    /**
     * Both d overloads are routed to i, so they log at INFO, not DEBUG.
     */
    public static void d(String msg) {
        i(null, msg);
    }

    public static void d(String tag, String msg) {
        i(tag, msg, false);
    }

    public static void e(String msg) {
        e(null, msg);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, false);
    }

    public static void e(String tag, String msg, boolean isSave) {
        saveDir = isSave;
        Logger.log(Log.ERROR, tag, msg, null);
    }

    public static void w(String msg) {
        w(null, msg);
    }

    public static void w(String tag, String msg) {
        w(tag, msg, false);
    }

    public static void w(String tag, String msg, boolean isSave) {
        saveDir = isSave;
        Logger.log(Log.WARN, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        i(tag, msg, false);
    }

    public static void i(String tag, String msg, boolean isSave) {
        saveDir = isSave;
        Logger.log(Log.INFO, tag, msg, null);
    }

}

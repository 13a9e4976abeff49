/*
 * Gates Android logging behind the static threshold sLevel. Each method returns early once sLevel
 * passes its cutoff (above 0 for verbose, 1 for debug, 2 for info, 4 for error); otherwise it
 * forwards to android.util.Log.
 */
package ultra.ptr.util;

import android.util.Log;

public class PtrCLog {

    /**
     * 定义日志显示级别，低于该级别的日志将不显示输出
     */
    public static int sLevel;

    public static void v(String tag, String fmt, Object... objects) {
        if (sLevel > 0) {
            return;
        }

        String text = fmt;
        // Formatting runs only when arguments are passed, so a message with a bare percent sign
        // and no arguments is logged as written instead of throwing.
        if (objects.length > 0) {
            text = String.format(fmt, objects);
        }
        Log.v(tag, text);
    }

    /////// d

    public static void d(String tag, String message) {
        if (sLevel > 1) {
            return;
        }

        Log.d(tag, message);
    }

    public static void d(String tag, String fmt, Object... objects) {
        if (sLevel > 1) {
            return;
        }

        String text = fmt;
        if (objects.length > 0) {
            text = String.format(fmt, objects);
        }
        Log.d(tag, text);
    }

    /////// i

    public static void i(String tag, String message) {
        if (sLevel > 2) {
            return;
        }

        Log.i(tag, message);
    }

    public static void i(String tag, String fmt, Object... objects) {
        if (sLevel > 2) {
            return;
        }

        String text = fmt;
        if (objects.length > 0) {
            text = String.format(fmt, objects);
        }
        Log.i(tag, text);
    }

    /////// e

    public static void e(String tag, String message) {
        // Errors are dropped only when sLevel is 5 or more; sLevel starts at 0, so by default
        // every level logs.
        if (sLevel > 4) {
            return;
        }

        Log.e(tag, message);
    }


}

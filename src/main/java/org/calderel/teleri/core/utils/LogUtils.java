package org.calderel.teleri.core.utils;

import android.text.TextUtils;
import android.util.Log;

import com.j2c.enhance.SoLoad295726598;

/**
 * 自定义打印工具类，可在profile中使用缩减包体积
 *
 */
public class LogUtils {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LogUtils.class);
    }

    /**
     * Off by default, so d(tag, msg) prints nothing until DEBUG is set true.
     */
    public static boolean DEBUG = false;
    /**
     * Chunk size for d(tag, msg); it must stay above zero or the division there throws.
     */
    public static int LOG_MAXLENGTH = 3000;

    /**
     * 初始化
     *
     * @param debug 是否使用调试模式
     */
    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }

    /**
     * 生成Tag
     *
     * @return String
     */
    public static String generateTag() {
        // 调用者：栈[0]getStackTrace [1]generateTag [2]LogUtils.x [3]调用者
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        StackTraceElement caller = trace.length > 4 ? trace[4] : trace[trace.length - 1];
        for (StackTraceElement e : trace) {
            if (!e.getClassName().equals(LogUtils.class.getName()) && !e.getClassName().startsWith("java.lang.Thread")
                    && !e.getClassName().startsWith("dalvik.")) {
                caller = e;
                break;
            }
        }
        String cls = caller.getClassName();
        cls = cls.substring(cls.lastIndexOf('.') + 1);
        return cls + "." + caller.getMethodName() + "(L:" + caller.getLineNumber() + ")";
    }

    /**
     * Debug信息的打印
     *
     * @param msg msg
     */
    public static void d(String msg) {
        d(generateTag(), msg);
    }

    /**
     * Info信息的打印
     *
     * @param msg msg
     */
    public static void i(String msg) {
        i(generateTag(), msg);
    }

    /**
     * Warn信息的打印
     *
     * @param msg msg
     */
    public static void w(String msg) {
        w(generateTag(), msg);
    }

    /**
     * Info信息的打印
     *
     * @param tag tag
     * @param msg msg
     */
    public static void i(String tag, String msg) {
        if (DEBUG && !TextUtils.isEmpty(msg)) Log.i(tag, msg);
    }

    /**
     * Verbose信息的打印
     *
     * @param tag tag
     * @param msg msg
     */
    public static void v(String tag, String msg) {
        if (DEBUG && !TextUtils.isEmpty(msg)) Log.v(tag, msg);
    }

    /**
     * Error信息的打印
     *
     * @param tag tag
     * @param msg msg
     */
    public static void e(String tag, String msg) {
        if (!TextUtils.isEmpty(msg)) Log.e(tag, msg);
    }

    /**
     * Warn信息的打印
     *
     * @param tag tag
     * @param msg msg
     */
    public static void w(String tag, String msg) {
        if (DEBUG && !TextUtils.isEmpty(msg)) Log.w(tag, msg);
    }

    /**
     * Error信息的打印
     *
     * @param msg msg
     */
    public static void e(String msg) {
        e(generateTag(), msg);
    }

    /**
     * Warn信息的打印
     *
     * @param tag tag
     * @param t   t
     */
    public static void w(String tag, Throwable t) {
        if (DEBUG) Log.w(tag, t);
    }

    /**
     * Warn信息的打印
     *
     * @param tag tag
     * @param msg msg
     * @param t   t
     */
    public static void w(String tag, String msg, Throwable t) {
        if (DEBUG) Log.w(tag, msg, t);
    }

    /**
     * Debug信息的打印
     *
     * @param tag tag
     * @param msg msg
     */
    public static synchronized void d(String tag, String msg) {
        // Returns at once when debugging is off or msg is null or empty.
        if (!DEBUG || TextUtils.isEmpty(msg)) return;
        // The method is synchronized, so the chunks of one message don't interleave with another
        // call to it.
        if (msg.length() > LOG_MAXLENGTH) {
            // Integer division already floors: 7000 chars gives 2 full chunks of 3000.
            int chunkCount = (int) Math.floor(msg.length() / LOG_MAXLENGTH);
            for (int i = 0; i < chunkCount; i++) {
                // For a 7000-char message this prints [0,3000) and then [3000,6000).
                Log.d(tag, msg.substring(i * LOG_MAXLENGTH, LOG_MAXLENGTH * (i + 1)));
            }
            // Prints the remainder, here [6000,7000); at an exact multiple such as 6000 the
            // remainder is an empty string.
            Log.d(tag, msg.substring(LOG_MAXLENGTH * chunkCount));
        } else {
            Log.d(tag, msg);
        }
    }

}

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
    public static native void setDebug(boolean debug);

    /**
     * 生成Tag
     *
     * @return String
     */
    public static native String generateTag();

    /**
     * Debug信息的打印
     *
     * @param msg msg
     */
    public static native void d(String msg);

    /**
     * Info信息的打印
     *
     * @param msg msg
     */
    public static native void i(String msg);

    /**
     * Warn信息的打印
     *
     * @param msg msg
     */
    public static native void w(String msg);

    /**
     * Info信息的打印
     *
     * @param tag tag
     * @param msg msg
     */
    public static native void i(String tag, String msg);

    /**
     * Verbose信息的打印
     *
     * @param tag tag
     * @param msg msg
     */
    public static native void v(String tag, String msg);

    /**
     * Error信息的打印
     *
     * @param tag tag
     * @param msg msg
     */
    public static native void e(String tag, String msg);

    /**
     * Warn信息的打印
     *
     * @param tag tag
     * @param msg msg
     */
    public static native void w(String tag, String msg);

    /**
     * Error信息的打印
     *
     * @param msg msg
     */
    public static native void e(String msg);

    /**
     * Warn信息的打印
     *
     * @param tag tag
     * @param t   t
     */
    public static native void w(String tag, Throwable t);

    /**
     * Warn信息的打印
     *
     * @param tag tag
     * @param msg msg
     * @param t   t
     */
    public static native void w(String tag, String msg, Throwable t);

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

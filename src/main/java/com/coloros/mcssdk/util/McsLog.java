/*
 * Gates Android log output behind public static switches: a message is written only when
 * loggingEnabled and its level's flag are both true, always under one fixed tag.
 */
package com.coloros.mcssdk.util;

import android.util.Log;

/**
 * Log工具，类似android.util.Log。
 */

public final class McsLog {

    public static String prefix = "MCS";
    public static boolean debugEnabled = true;
    public static boolean errorEnabled = true;
    public static String separator = "-->";
    public static boolean loggingEnabled = true;

    public static void logDebug(String message) {
        if (debugEnabled && loggingEnabled) {
            // The message gets prefix and separator, so "start" is logged as "MCS-->start".
            Log.d("com.coloros.mcssdk---", prefix + separator + message);
        }
    }

    public static void logError(String message) {
        if (errorEnabled && loggingEnabled) {
            Log.e("com.coloros.mcssdk---", prefix + separator + message);
        }
    }

}

// Stand-in for AlibabaSDK plugin framework (not served by any registry): logs to android.util.Log.
package com.alibaba.sdk.android.trace;

import android.util.Log;

import com.alibaba.sdk.android.message.Message;

public class AliSDKLogger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void log(String tag, Message message) {
        Log.i(tag, String.valueOf(message));
    }
}

/*
 * Writes warning, error and info messages to the Android log under one fixed tag.
 */
package com.alibaba.sdk.yunos.auth.c;

import android.util.Log;

/**
 * Logger 
 */
public class Logger {

    public static boolean enabled;

    /**
     * Shared by all three methods, so every SDK line can be filtered by it.
     */
    private static String TAG = "yunos-auth";

    public static void warn(String message){
        Log.w(TAG, message);
    }

    public static void error(String message){
        Log.e(TAG, message);
    }

    public static void info(String message){
        Log.i(TAG, message);
    }
}

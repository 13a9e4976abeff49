package com.yunos.zebrax.zebracarpoolsdk.utils;

import android.content.Context;

/** Small values kept in the app's preferences, by file and key. */
public class PrefUtil {
    public static int getIntInfoLocal(String file, String key) {
        return GlobalUtil.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void setIntInfoLocal(String file, String key, int value) {
        GlobalUtil.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}

/*
 * Reads and writes single values in a named SharedPreferences file, opened in private mode from
 * the application context on each call. Each write uses apply, which updates the in-memory copy at
 * once and saves to disk in the background, so a read in the same process right after sees the new
 * value. The put, save and get overloads forward to the typed methods chosen by the value's type.
 */
package org.calderel.teleri.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名读写 SharedPreferences
 */
public class PreferenceUtil {

    private static SharedPreferences sp(String file) {
        // Each call resolves the file by name. Android hands back the same cached instance for the
        // same name.
        return AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void putBoolean(String file, String key, boolean value) {
        sp(file).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String file, String key, boolean def) {
        return sp(file).getBoolean(key, def);
    }

    public static void putString(String file, String key, String value) {
        // Storing a null string through the editor removes the key, so a later getString returns
        // def.
        sp(file).edit().putString(key, value).apply();
    }

    public static String getString(String file, String key, String def) {
        return sp(file).getString(key, def);
    }

    public static void putInt(String file, String key, int value) {
        sp(file).edit().putInt(key, value).apply();
    }

    public static int getInt(String file, String key, int def) {
        // Reading a key that was stored with a different type throws ClassCastException.
        return sp(file).getInt(key, def);
    }

    public static void put(String file, String key, boolean value) {
        // The overload is chosen by the value's static type: put(file, key, 5) goes to putInt and
        // put(file, key, true) goes to putBoolean.
        putBoolean(file, key, value);
    }

    public static void put(String file, String key, int value) {
        putInt(file, key, value);
    }

    public static void save(String file, String key, String value) {
        putString(file, key, value);
    }

    // 订单、奖励、保养等旧版界面用到的
    public static boolean get(String file, String key, boolean def) {
        return getBoolean(file, key, def);
    }

    // 提交保养预约用到的
    public static void save(String file, String key, boolean value) {
        putBoolean(file, key, value);
    }

    public static void put(String file, String key, String value) {
        putString(file, key, value);
    }
}

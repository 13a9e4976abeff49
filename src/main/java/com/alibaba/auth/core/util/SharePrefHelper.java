/*
 * Reads and writes single boolean, int, long and string values in Android shared preferences,
 * choosing the store by file name. Every overload without a file argument passes an empty name,
 * and getSharedPreferences maps an empty or null name to the app's default preferences and any
 * other name to a private named file. Getters fall back to the caller's default when the store is
 * missing or the key holds another type. Setters and remove commit with apply, which updates
 * memory at once and writes to disk in the background.
 */
package com.alibaba.auth.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class SharePrefHelper {

    /**
     * Key names meant for other code; the helpers here accept any key and do not refer to these
     * themselves.
     */
    public static final String PREF_CURRENT_MODE = "mode";
    public static final String PREF_CURRENT_AAID = "aaid";
    public static final String PREF_USERNAME = "username";
    public static final String PREF_UMID_TOKEN = "umidtoken";

    public final String PREF_FILE_NAME = "auth_def_pref";

    public static boolean getBoolean(Context context, String key,
                                     boolean defaultValue) {
        return getBoolean(context, "", key, defaultValue);
    }

    /**
     * A stored value of another type makes getBoolean throw ClassCastException; for example, a key
     * saved with putString and read here returns defaultValue rather than failing.
     */
    public static boolean getBoolean(Context context, String file, String key,
                                     boolean defaultValue) {
        SharedPreferences sharedPref = getSharedPreferences(context, file);
        try {
            if (null != sharedPref) {
                return sharedPref.getBoolean(key, defaultValue);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putBoolean(context, "", key, value);
    }


    /**
     * apply returns before the value reaches disk, yet a read in this process right after already
     * sees the new value.
     */
    public static void putBoolean(Context context, String file, String key, boolean value) {
        SharedPreferences sharedPref = getSharedPreferences(context, file);
        sharedPref.edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getInt(context, "", key, defaultValue);
    }

    public static int getInt(Context context, String file, String key,
                             int defaultValue) {
        SharedPreferences sharedPref = getSharedPreferences(context, file);
        try {
            if (null != sharedPref) {
                return sharedPref.getInt(key, defaultValue);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static void putInt(Context context, String key, int value) {
        putInt(context, "", key, value);
    }

    public static void putInt(Context context, String file, String key, int value) {
        SharedPreferences sharedPref = getSharedPreferences(context, file);
        sharedPref.edit().putInt(key, value).apply();

    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getLong(context, "", key, defaultValue);
    }

    public static long getLong(Context context, String file, String key,
                               long defaultValue) {
        SharedPreferences sharedPref = getSharedPreferences(context, file);
        try {
            if (null != sharedPref) {
                return sharedPref.getLong(key, defaultValue);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static void putLong(Context context, String key, long value) {
        putLong(context, "", key, value);
    }

    public static void putLong(Context context, String file, String key, long value) {
        SharedPreferences sharedPref = getSharedPreferences(context, file);
        sharedPref.edit().putLong(key, value).apply();

    }

    public static String getString(Context context, String key,
                                   String defaultValue) {
        return getString(context, "", key, defaultValue);
    }

    /**
     * Also returns defaultValue when the key is absent, so passing a null default yields null for
     * a missing key.
     */
    public static String getString(Context context, String file, String key,
                                   String defaultValue) {
        SharedPreferences sharedPref = getSharedPreferences(context, file);
        try {
            if (null != sharedPref) {
                return sharedPref.getString(key, defaultValue);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static void putString(Context context, String key, String value) {
        putString(context, "", key, value);
    }

    public static void putString(Context context, String file, String key, String value) {
        SharedPreferences sharedPref = getSharedPreferences(context, file);
        sharedPref.edit().putString(key, value).apply();
    }

    /**
     * remove has no overload without a file; pass an empty string to target the default
     * preferences.
     */
    public static void remove(Context context, String file, String key) {
        getSharedPreferences(context, file).edit().remove(key).apply();
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both select the default store; MODE_PRIVATE
     * keeps named files readable only by this app.
     */
    public static SharedPreferences getSharedPreferences(Context context, String file) {
        if (TextUtils.isEmpty(file)) {
            return PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            return context.getSharedPreferences(file, Context.MODE_PRIVATE);
        }
    }


}

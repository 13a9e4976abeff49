/*
 * Public static wrapper over com.syroria.Utils.SSUtils, the named key-value store that PKINative
 * also uses for keys and certificates. Every method forwards spName and key unchanged and returns
 * the delegate's result.
 */
package com.syroria.open.utils;

/**
 * Typed puts store String.valueOf(value) through putString. For example, putInt(sp, k, 42) stores
 * "42" and putBoolean stores "true" or "false". Parsing on read is left to the typed getters of
 * com.syroria.Utils.SSUtils.
 */
public class SSUtils {

    public static boolean putBoolean(String spName, String key, boolean value) {
        return com.syroria.Utils.SSUtils.putString(spName, key, String.valueOf(value));
    }

    public static boolean getBoolean(String spName, String key,
                                     boolean defaultValue) {
        // Reads through the delegate's typed getter, which has to parse the text that putBoolean
        // wrote.
        return com.syroria.Utils.SSUtils.getBoolean(spName, key, defaultValue);
    }


    public static boolean putInt(String spName, String key, int value) {
        return com.syroria.Utils.SSUtils.putString(spName, key, String.valueOf(value));
    }

    public static int getInt(String spName, String key, int defaultValue) {
        return com.syroria.Utils.SSUtils.getInt(spName, key, defaultValue);
    }


    public static long getLong(String spName, String key, long defaultValue) {
        return com.syroria.Utils.SSUtils.getLong(spName, key, defaultValue);
    }

    /**
     * A value such as -7L is written as the text "-7" and is read back through getLong.
     */
    public static boolean putLong(String spName, String key, long value) {
        return com.syroria.Utils.SSUtils.putString(spName, key, String.valueOf(value));
    }


    /**
     * Stores the value as given, with no conversion. PKINative keeps its Base64 key and
     * certificate text in the same underlying store this way.
     */
    public static boolean putString(String spName, String key, String value) {
        return com.syroria.Utils.SSUtils.putString(spName, key, value);
    }


    public static String getString(String spName, String key,
                                   String defaultValue) {
        return com.syroria.Utils.SSUtils.getString(spName, key, defaultValue);
    }

    /**
     * Returns the delegate's boolean result unchanged.
     */
    public static boolean remove(String spName, String key) {
        return com.syroria.Utils.SSUtils.remove(spName, key);
    }
}

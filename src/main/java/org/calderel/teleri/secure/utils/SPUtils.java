/*
 * Thin static wrappers over SharedPreferences. Each call looks up the private preferences file by
 * name through ContextPool.getApplication(), so nothing is cached here. Writes use apply(), which
 * updates memory at once, saves to disk in the background and returns nothing, so a failed save is
 * not reported. Overloads without a file name go to the default file.
 */
package org.calderel.teleri.secure.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.calderel.teleri.core.utils.ContextPool;

/**
 * 按文件名分开存放的 SharedPreferences 读写
 */
public class SPUtils {

    /** 用户信息所在文件 */
    public static final String SP_USER_FILE_NAME = "sp_user";
    /** 不指定文件时使用 */
    public static final String SP_DEFAULT_FILE_NAME = "zxq_sp";
    /** 接口返回内容的缓存文件 */
    public static final String SP_URL_RESPONSE_FILE_NAME = "url_response";

    public static SharedPreferences sp(String fileName) {
        return ContextPool.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void putString(String fileName, String key, String value) {
        sp(fileName).edit().putString(key, value).apply();
    }

    public static String getString(String fileName, String key, String defValue) {
        return sp(fileName).getString(key, defValue);
    }

    /**
     * A key stored through this overload lives only in the default file; the same key passed to a
     * file-name overload is a separate entry.
     */
    public static void putString(String key, String value) {
        putString(SP_DEFAULT_FILE_NAME, key, value);
    }

    public static String getString(String key, String defValue) {
        return getString(SP_DEFAULT_FILE_NAME, key, defValue);
    }

    public static void putBoolean(String fileName, String key, boolean value) {
        sp(fileName).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String fileName, String key, boolean defValue) {
        return sp(fileName).getBoolean(key, defValue);
    }

    public static void putInt(String fileName, String key, int value) {
        sp(fileName).edit().putInt(key, value).apply();
    }

    public static int getInt(String fileName, String key, int defValue) {
        return sp(fileName).getInt(key, defValue);
    }

    public static void putLong(String fileName, String key, long value) {
        sp(fileName).edit().putLong(key, value).apply();
    }

    public static long getLong(String fileName, String key, long defValue) {
        return sp(fileName).getLong(key, defValue);
    }

    public static void putUrlResponse(String key, String response) {
        putString(SP_URL_RESPONSE_FILE_NAME, key, response);
    }

    /**
     * Returns "" when nothing is cached under the key, so callers cannot tell a missing entry from
     * a stored empty response.
     */
    public static String getUrlResponse(String key) {
        return getString(SP_URL_RESPONSE_FILE_NAME, key, "");
    }
}

package org.calderel.teleri.core.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.j2c.enhance.SoLoad295726598;

/**
 * SPHelper是SP保存不想设置账户有关键的值，以提高读取保存的效率
 *
 */
public class SPHelper {
    static {
        // Runs first, before the sp field below is initialized.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SPHelper.class);
    }

    /**
     * Evaluated once, the first time SPHelper is used; getDefaultSharedPreferences needs a
     * non-null Context, so ContextPool must already hold the application by then.
     */
    public static SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ContextPool.getApplication());

    /**
     * 保存数据
     *
     * @param key   the key
     * @param value the value
     */
    public static void setPreference(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * 保存数据
     *
     * @param key   the key
     * @param value the value
     */
    public static void setPreference(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    /**
     * 保存数据
     *
     * @param key   the key
     * @param value the value
     */
    public static void setPreference(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * 添加不再显示协议弹窗的标记
     */
    public static void notShowProtocolDialog() {
        setPreference("show_protocol_dialog", false);
    }

    /**
     * 获取数据
     *
     * @param key the key
     * @return the string
     */
    public static String getString(String key) {
        return sp.getString(key, "");
    }

    /**
     * 获取数据
     *
     * @param key      the key
     * @param defValue def
     * @return the string
     */
    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    /**
     * 获取数据
     *
     * @param key the key
     * @return the long
     */
    public static long getLong(String key) {
        return sp.getLong(key, 0L);
    }

    /**
     * 获取数据
     *
     * @param key the key
     * @return the bool
     */
    public static boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    /**
     *
     * @param key    the key
     * @param defaultValue defaultValue
     * @return the bool
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * 检查是否存在
     * return false 存在
     *
     * @param key the key
     * @return the boolean
     */
    public static boolean isFist(String key) {
        return sp.getBoolean(key, true);
    }

    /**
     * 将值put 为false
     *
     * @param key the key
     */
    public static void setNotFirst(String key) {
        setPreference(key, false);
    }

    /**
     * 将数据put
     *
     * @param key the key
     */
    public static void putBoolean(String key,boolean value) {
        setPreference(key, value);
    }

}

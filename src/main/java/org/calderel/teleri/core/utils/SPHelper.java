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
    public static native void setPreference(String key, String value);

    /**
     * 保存数据
     *
     * @param key   the key
     * @param value the value
     */
    public static native void setPreference(String key, long value);

    /**
     * 保存数据
     *
     * @param key   the key
     * @param value the value
     */
    public static native void setPreference(String key, boolean value);

    /**
     * 添加不再显示协议弹窗的标记
     */
    public static native void notShowProtocolDialog();

    /**
     * 获取数据
     *
     * @param key the key
     * @return the string
     */
    public static native String getString(String key);

    /**
     * 获取数据
     *
     * @param key      the key
     * @param defValue def
     * @return the string
     */
    public static native String getString(String key, String defValue);

    /**
     * 获取数据
     *
     * @param key the key
     * @return the long
     */
    public static native long getLong(String key);

    /**
     * 获取数据
     *
     * @param key the key
     * @return the bool
     */
    public static native boolean getBoolean(String key);

    /**
     *
     * @param key    the key
     * @param defaultValue defaultValue
     * @return the bool
     */
    public static native boolean getBoolean(String key, boolean defaultValue);

    /**
     * 检查是否存在
     * return false 存在
     *
     * @param key the key
     * @return the boolean
     */
    public static native boolean isFist(String key);

    /**
     * 将值put 为false
     *
     * @param key the key
     */
    public static native void setNotFirst(String key);

    /**
     * 将数据put
     *
     * @param key the key
     */
    public static native void putBoolean(String key,boolean value);

}

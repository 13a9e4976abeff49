/*
 * Wraps the app's default SharedPreferences for typed reads and writes, plus clearing and removal
 * in other named preference files. isFist reads a flag that defaults to false until setNotFirst
 * stores true under the same key.
 */
package com.cyderen.sdk.core.utils

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.cyderen.sdk.core.BMFramework
import com.j2c.enhance.SoLoad295726598

/**
 * DES ：SharedPreferences 工具类
 */

object SPUtil {
    /**
     * The field is set in init to the package name plus "_preferences", the file name the default
     * preferences use.
     */
    @JvmField
    val fileName : String
    @JvmField
    val sp: SharedPreferences
    const val DOMAIN_RESPONSE = "domain_response"

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SPUtil::class.java)
        // This runs on first access to the object, so BMFramework must already have an app context
        // by then.
        sp = PreferenceManager.getDefaultSharedPreferences(BMFramework.getAppContext())!!
        fileName = BMFramework.getAppContext().packageName + "_preferences"
    }

    /**
     * Named files are opened fresh on each call, in MODE_PRIVATE.
     */
    private fun getSharedPreferences(fileName: String): SharedPreferences =
        BMFramework.getAppContext().getSharedPreferences(fileName, android.content.Context.MODE_PRIVATE)

    /**
     * clear and put apply changes in memory at once and write to disk asynchronously, so no result
     * is returned.
     */
    fun clear() = sp.edit().clear().apply()

    fun clear(prefsFileName: String) = getSharedPreferences(prefsFileName).edit().clear().apply()

    /**
     * 是否首次运行：第一次运行时调用当前方法，返回为false，运行完成之后方法返回true
     * @param key        标识当前版本的key
     * @return           当前版本的标识，true：非首次运行（之前运行该版本），false：首次运行（当前版本之前没有运行过）
     */
    fun isFist(key: String?) : Boolean = sp.getBoolean(key, false)

    /**
     * 标识当前版本已经运行过了
     */
    fun setNotFirst(key: String) = putBoolean(key, true)

    /**
     * If the stored value is null, the default is returned as well, so the result is never null.
     */
    fun getString(key: String, defValue: String = ""): String = sp.getString(key, defValue) ?: defValue

    fun getInt(key: String, defValue: Int = 0): Int = sp.getInt(key, defValue)

    /**
     * getLong and getFloat have a fixed default of 0. Reading a key stored as another type throws
     * ClassCastException.
     */
    fun getLong(key: String): Long = sp.getLong(key, 0L)

    fun getFloat(key: String): Float = sp.getFloat(key, 0f)

    fun getBoolean(key: String, defValue: Boolean = false): Boolean = sp.getBoolean(key, defValue)

    fun putString(key: String, value: String) = sp.edit().putString(key, value).apply()

    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    fun putFloat(key: String, value: Float) = sp.edit().putFloat(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun remove(key: String) = sp.edit().remove(key).apply()

    /**
     * This removes the key from the named file, not from sp.
     */
    fun remove(prefsFileName: String, key: String) = getSharedPreferences(prefsFileName).edit().remove(key).apply()
}

package com.cyderen.sdk.core.utils

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.cyderen.sdk.core.BMFramework
import com.j2c.enhance.SoLoad295726598

/**
 * DES ：SharedPreferences 工具类
 */

object SPUtil {
    @JvmField
    val fileName : String
    @JvmField
    val sp: SharedPreferences
    const val DOMAIN_RESPONSE = "domain_response"

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SPUtil::class.java)
        // BMFramework's app context must be available the first time SPUtil is touched. If the
        // preferences lookup returns null, !! throws and the object fails to initialize.
        sp = PreferenceManager.getDefaultSharedPreferences(BMFramework.getAppContext())!!
        // Android names the default preferences file "<package>_preferences", so fileName refers
        // to the same file that sp reads.
        fileName = BMFramework.getAppContext().packageName + "_preferences"
    }

    private external fun getSharedPreferences(fileName: String): SharedPreferences

    external fun clear()

    external fun clear(prefsFileName: String)

    /**
     * 是否首次运行：第一次运行时调用当前方法，返回为false，运行完成之后方法返回true
     * @param key        标识当前版本的key
     * @return           当前版本的标识，true：非首次运行（之前运行该版本），false：首次运行（当前版本之前没有运行过）
     */
    external fun isFist(key: String?) : Boolean

    /**
     * 标识当前版本已经运行过了
     */
    external fun setNotFirst(key: String)

    external fun getString(key: String, defValue: String = ""): String

    external fun getInt(key: String, defValue: Int = 0): Int

    /**
     * Unlike getString, getInt and getBoolean, getLong takes no default value.
     */
    external fun getLong(key: String): Long

    /**
     * getFloat also takes no default value.
     */
    external fun getFloat(key: String): Float

    external fun getBoolean(key: String, defValue: Boolean = false): Boolean

    external fun putString(key: String, value: String)

    external fun putInt(key: String, value: Int)

    external fun putLong(key: String, value: Long)

    external fun putFloat(key: String, value: Float)

    external fun putBoolean(key: String, value: Boolean)

    external fun remove(key: String)

    external fun remove(prefsFileName: String, key: String)
}

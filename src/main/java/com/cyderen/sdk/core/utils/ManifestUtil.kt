/*
 * Reads application meta-data from the manifest of the app that holds BMFramework's context,
 * returning an empty string when a key is absent.
 */
package com.cyderen.sdk.core.utils

import com.cyderen.sdk.core.BMFramework
import android.content.pm.PackageManager
import com.j2c.enhance.SoLoad295726598

object ManifestUtil {

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManifestUtil::class.java)
    }

    /**
     * 获取Manifest中的meta-data
     * @param key tag
     */
    fun getMetaData(key: String) : String {
        val context = BMFramework.getAppContext()
        // Without GET_META_DATA, the returned ApplicationInfo carries no metaData bundle.
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // Non-string values are turned into text, so an integer entry of 3 comes back as "3". A
        // missing bundle or key gives "".
        return info.metaData?.get(key)?.toString() ?: ""
    }

    fun getSDKBuildDate(key: String): String = getMetaData(key)
}

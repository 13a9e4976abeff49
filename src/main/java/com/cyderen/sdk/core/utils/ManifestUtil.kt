package com.cyderen.sdk.core.utils

import com.j2c.enhance.SoLoad295726598

/**
 * Every function is native. The implementation is loaded on first access to this object.
 */
object ManifestUtil {

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManifestUtil::class.java)
    }

    /**
     * 获取Manifest中的meta-data
     * @param key tag
     */
    external fun getMetaData(key: String) : String

    external fun getSDKBuildDate(key: String): String
}

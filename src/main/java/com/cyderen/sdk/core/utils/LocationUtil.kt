package com.cyderen.sdk.core.utils

import com.j2c.enhance.SoLoad295726598

/**
 * DES ：位置信息工具类
 */

class LocationUtil {

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LocationUtil::class.java)
            // Both the outer class and Companion are registered, because the @JvmStatic functions
            // exist as methods on each of them.
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Companion::class.java)
        }

        const val MAX_LNG = 180.0
        const val MAX_LAT = 90.0

        /**
         * 1000.0 is outside both ±MAX_LNG and ±MAX_LAT, so it can never be a real coordinate.
         */
        const val INVALID_VALUE = 1000.0

        /**
         * 经度校验
         */
        @JvmStatic
        external fun checkLng(lng: Double): Boolean

        /**
         * 纬度校验
         */
        @JvmStatic
        external fun checkLat(lat: Double): Boolean

        /**
         * 格式化经度
         */
        @JvmStatic
        external fun parseLng(lng: Double): String

        /**
         * 格式化纬度
         */
        @JvmStatic
        external fun parseLat(lat: Double): String
    }
}

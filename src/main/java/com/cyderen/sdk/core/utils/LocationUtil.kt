/*
 * Validates longitude and latitude and formats them as strings with six decimals.
 */
package com.cyderen.sdk.core.utils

import com.j2c.enhance.SoLoad295726598

/**
 * DES ：位置信息工具类
 */

class LocationUtil {

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LocationUtil::class.java)
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Companion::class.java)
        }

        /**
         * Both bounds are inclusive, so ±180 passes checkLng and ±90 passes checkLat. NaN fails,
         * because abs(NaN) <= limit is false.
         */
        const val MAX_LNG = 180.0
        const val MAX_LAT = 90.0

        /**
         * This value is rejected explicitly. For example, parseLng(116.4) gives "116.400000",
         * while parseLng(1000.0) or parseLat(95.0) gives "". Locale.US keeps the decimal point as
         * "." on every device locale.
         */
        const val INVALID_VALUE = 1000.0

        /**
         * 经度校验
         */
        @JvmStatic
        fun checkLng(lng: Double): Boolean = lng != INVALID_VALUE && Math.abs(lng) <= MAX_LNG

        /**
         * 纬度校验
         */
        @JvmStatic
        fun checkLat(lat: Double): Boolean = lat != INVALID_VALUE && Math.abs(lat) <= MAX_LAT

        /**
         * 格式化经度
         */
        @JvmStatic
        /** 合法经度保留 6 位小数，否则为空串 */
        fun parseLng(lng: Double): String = if (checkLng(lng)) String.format(java.util.Locale.US, "%.6f", lng) else ""

        /**
         * 格式化纬度
         */
        @JvmStatic
        fun parseLat(lat: Double): String = if (checkLat(lat)) String.format(java.util.Locale.US, "%.6f", lat) else ""
    }
}

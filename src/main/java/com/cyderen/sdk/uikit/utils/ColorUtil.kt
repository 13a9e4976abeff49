/*
 * Parses color strings with Color.parseColor and returns a fallback color instead of throwing on
 * empty or malformed input.
 */
package com.cyderen.sdk.uikit.utils

import android.text.TextUtils

object ColorUtil {

    fun parseColor(color: String, defaultColor: String): Int {
        var defaultColorInt = 0
        // A malformed default string leaves the fallback at 0, so parseColor("bad", "also bad")
        // returns 0.
        try {
            defaultColorInt = android.graphics.Color.parseColor(defaultColor)
        } catch (throwable: Throwable) {
        }
        return parseColor(color, defaultColorInt)
    }

    @JvmOverloads
    fun parseColor(color: String, defaultColor: Int = DEFAULT): Int {
        try {
            if (!TextUtils.isEmpty(color)) {
                return android.graphics.Color.parseColor(color)
            }
        } catch (throwable: Throwable) {
        }
        return defaultColor
    }

    const val DEFAULT = 0
}

/*
 * Converts sp to pixels with the app context's metrics; at a scaled density of 2, 14 sp gives 28
 * px.
 */
package com.cyderen.sdk.core.utils

import android.util.TypedValue
import com.cyderen.sdk.core.BMFramework

/**
 * 尺寸换算
 */
object DisplayUtil {
    @JvmStatic
    fun sp2px(spValue: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, spValue, BMFramework.getAppContext().resources.displayMetrics
    )
}

/*
 * Converts between dp, sp and px using the system-wide display metrics from Resources.getSystem(),
 * which ignore any per-context configuration, and reads screen geometry. Each converter adds 0.5
 * and then truncates, which rounds positive inputs to the nearest integer. getStatusBarHeight is
 * the only member that reads a passed Context's resources.
 */
package com.cyderen.sdk.uikit.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View

/**
 * 关于Android中dp、px、sp之间的相互转换：
 *
 * px、dp、dpi的换算关系
 * px = dp * (dpi / 160)
 * dpi = 160 * px / dp
 *
 */

object DisplayUtil {

    val displayDensity: Float
        get() = Resources.getSystem().displayMetrics.density

    val scaledDensity: Float
        get() = Resources.getSystem().displayMetrics.scaledDensity

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    @JvmStatic
    fun dip2px(dipValue: Int): Int {
        val scale = displayDensity
        // With density 2.75, dip2px(10) is 27.5 + 0.5 = 28.0, truncated to 28.
        return (dipValue * scale + 0.5f).toInt()
    }

    fun dip2px(dipValue: Double): Int {
        val scale = displayDensity
        return (dipValue * scale + 0.5).toInt()
    }

    /**
     * 将px值转换为dip或dp值，保证尺寸大小不变
     */
    fun px2dip(pxValue: Double): Int {
        val scale = displayDensity
        // With density 2.75, 84 px gives 30.5 + 0.5, truncated to 31 dp.
        return (pxValue / scale + 0.5).toInt()
    }

    fun sp2px(spValue: Float): Int {
        return (spValue * scaledDensity + 0.5f).toInt()
    }

    fun px2sp(pxValue: Float): Int {
        return (pxValue / scaledDensity + 0.5f).toInt()
    }

    fun getRectOnScreen(v: View?): Rect {
        if (null == v) {
            // A null view yields an empty Rect at 0,0 rather than failing.
            return Rect()
        }
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        // Before layout the view's width and height are 0, so the Rect collapses to a single
        // point.
        return Rect(
            location[0],
            location[1],
            location[0] + v.width,
            location[1] + v.height
        )
    }

    /**
     * 得到设备屏幕的宽度
     */
    val displayWidth: Int
        get() = Resources.getSystem().displayMetrics.widthPixels


    /**
     * 得到设备屏幕的高度
     */
    val displayHeight: Int
        get() = Resources.getSystem().displayMetrics.heightPixels

    /**
     * 通过反射读取系统状态栏高度，失败时使用24dp
     */
    fun getStatusBarHeight(context: Context): Int {
        try {
            val dimenClass = Class.forName("com.android.internal.R\$dimen")
            val dimenObject = dimenClass.newInstance()
            val field = dimenClass.getField("status_bar_height")
            // The field value is converted through its string form to an Int resource id.
            val resId = field.get(dimenObject).toString().toInt()
            return context.resources.getDimensionPixelSize(resId)
        } catch (e: Exception) {
            val height = dip2px(24)
            e.printStackTrace()
            return height
        }
    }
}

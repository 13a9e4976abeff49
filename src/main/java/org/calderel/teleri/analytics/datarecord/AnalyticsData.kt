package org.calderel.teleri.analytics.datarecord

import android.os.Build

import org.calderel.teleri.core.utils.PackageUtil

/**
 * Values every data record carries: app version and phone.
 */
object AnalyticsData {
    val commonAnalyticsData: Map<String, String>
        get() = linkedMapOf(
            "appVersion" to (PackageUtil.shortVersionName() ?: ""),
            "os" to "Android_" + Build.VERSION.RELEASE,
            "model" to (Build.MODEL ?: "")
        )
}

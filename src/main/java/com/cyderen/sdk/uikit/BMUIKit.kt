/*
 * Process-wide holder for a Context, set by init and null until init runs.
 */
package com.cyderen.sdk.uikit

import android.annotation.SuppressLint
import android.content.Context

object BMUIKit {

    @SuppressLint("StaticFieldLeak")
    var appContext: Context? = null

    fun init(context: Context) {
        appContext = context
    }
}

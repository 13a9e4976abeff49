package com.cyderen.sdk.lbs.base

import android.util.Log

/**
 * The SDK's log: off unless the SDK is set up in debug mode (setLogOn).
 */
object LbsLog {
    private const val TAG = "BMLbs_SDK."

    @Volatile
    private var logOn = false

    @JvmStatic
    fun setLogOn(on: Boolean) {
        logOn = on
    }

    @JvmStatic
    fun d(msg: String? = null) {
        if (logOn && !msg.isNullOrEmpty()) Log.d(TAG, msg)
    }

    @JvmStatic
    fun i(msg: String?) {
        if (logOn && !msg.isNullOrEmpty()) Log.i(TAG, msg)
    }

    @JvmStatic
    fun w(msg: String?) {
        if (logOn && !msg.isNullOrEmpty()) Log.w(TAG, msg)
    }
}

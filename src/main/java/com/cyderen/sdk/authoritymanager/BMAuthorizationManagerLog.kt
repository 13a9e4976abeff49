/*
 * Logs debug and info messages through android Log, but only when isDebug is set and the message
 * is non-empty. The tagged variants prefix the given tag with sdkTag.
 */
package com.cyderen.sdk.authoritymanager

import android.text.TextUtils
import android.util.Log

class BMAuthorizationManagerLog {
    companion object {
        @JvmField
        var sdkTag = "BMAuthorizationManagerSDK"
        @JvmField
        var isDebug: Boolean = false

        private fun getTag(tag: String): String {
            // For example, tag "Play" gives "BMAuthorizationManagerSDKPlay".
            return "$sdkTag$tag"
        }

        @JvmStatic
        @Synchronized
        fun d(tag: String, msg: String?) {
            // TextUtils.isEmpty is true for null, so the !! below cannot throw.
            if (isDebug && !TextUtils.isEmpty(msg)) {
                Log.d(getTag(tag), msg!!)
            }
        }

        @JvmStatic
        @Synchronized
        fun d(msg: String?) {
            if (isDebug && !TextUtils.isEmpty(msg)) {
                Log.d(sdkTag, msg!!)
            }
        }

        @JvmStatic
        @Synchronized
        fun i(tag: String, msg: String?) {
            if (isDebug && !TextUtils.isEmpty(msg)) {
                Log.i(getTag(tag), msg!!)
            }
        }
    }
}

/*
 * Gates Android logging behind isDebug and writes only non-empty messages; the tagged variants put
 * sdkTag in front of the caller's tag.
 */
package com.cyderen.sdk.bmbanmaindex

import android.text.TextUtils
import android.util.Log

class BMBanmaIndexLog {

    companion object {
        @JvmField
        var sdkTag = "BMBanmaIndexSDK"

        @JvmField
        var isDebug = false

        @JvmStatic
        @Synchronized
        fun d(msg: String?) {
            // TextUtils.isEmpty returns true for null, so msg!! below is reached only with a
            // non-null msg.
            if (isDebug && !TextUtils.isEmpty(msg)) {
                Log.d(sdkTag, msg!!)
            }
        }

        @JvmStatic
        @Synchronized
        fun d(tag: String, msg: String?) {
            if (isDebug && !TextUtils.isEmpty(msg)) {
                Log.d(getTag(tag), msg!!)
            }
        }

        @JvmStatic
        @Synchronized
        fun i(tag: String, msg: String?) {
            if (isDebug && !TextUtils.isEmpty(msg)) {
                Log.i(getTag(tag), msg!!)
            }
        }

        /**
         * Joins with no separator, so tag "Js" becomes "BMBanmaIndexSDKJs".
         */
        private fun getTag(tag: String): String {
            return sdkTag + tag
        }
    }

}

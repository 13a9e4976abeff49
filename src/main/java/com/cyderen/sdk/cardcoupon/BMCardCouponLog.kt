/*
 * Writes coupon SDK logs to Android Log, but only when isDebug is true and the message is neither
 * null nor empty.
 */
package com.cyderen.sdk.cardcoupon

import android.text.TextUtils
import android.util.Log

class BMCardCouponLog {
    companion object {

        @JvmField
        var isDebug = false
        @JvmField
        var sdkTag = "BMCardCouPonSDK"
        /**
         * Joins the prefix with no separator, so tag "Net" becomes "BMCardCouPonSDKNet".
         */
        private fun getTag(tag: String): String {
            return sdkTag + tag
        }

        @JvmStatic
        @Synchronized
        fun i(tag: String, msg: String?) {
            if (isDebug && !TextUtils.isEmpty(msg)) {
                Log.i(getTag(tag), msg!!)
            }
        }

        @JvmStatic
        @Synchronized
        fun d(tag: String, msg: String?) {
            if (isDebug && !TextUtils.isEmpty(msg)) {
                Log.d(getTag(tag), msg!!)
            }
        }

    }
}

/*
 * Debug logging helpers. Each message is written only when isDebug is true and the message is
 * non-empty. The tag is sdkTag with the caller's tag appended, so tag "Pay" becomes
 * "BMNoSecretPaySDKPay".
 */
package com.cyderen.sdk.nosecretpay

import android.text.TextUtils
import android.util.Log

class BMNoSecretPayLog {


    companion object {

        @JvmField
        var isDebug = false

        @JvmField
        var sdkTag = "BMNoSecretPaySDK"

        private fun getTag(tag: String?): String? {
            return "$sdkTag$tag"
        }

        @JvmStatic
        @Synchronized
        fun d(tag: String, msg: String?) {

            if (isDebug && !TextUtils.isEmpty(msg)) {
                // The !! cannot fail here, because the isEmpty check above already rejects null.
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


    }


}

/*
 * Builds a payment result from a string map by copying the values stored under resultStatus,
 * result and memo. Other keys are ignored, and a key that is missing leaves its field null.
 */
package com.cyderen.sdk.core.pay.top.bean

import android.text.TextUtils

class PayResult(mapResult: Map<String, String>) {
    var resultStatus:String?=null
    var result:String?=null
    var memo:String?=null
    override fun toString(): String {
        return "${super.toString()} ,resultStatus:$resultStatus, result:$result, memo:$memo  "
    }
    /**
     * Keys must match exactly, including case, so {"resultStatus":"A","x":"B"} sets resultStatus
     * to "A" and leaves result and memo null.
     */
    init {
        for (key in mapResult.keys) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = mapResult[key]
            } else if (TextUtils.equals(key, "result")) {
                result = mapResult[key]
            } else if (TextUtils.equals(key, "memo")) {
                memo= mapResult[key]
            }
        }
    }
}

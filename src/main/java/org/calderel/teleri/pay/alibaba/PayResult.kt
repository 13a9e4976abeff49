/*
 * Extracts resultStatus, result and memo from a raw result map and prints them for logging. Any
 * field whose key is absent stays null.
 */
package org.calderel.teleri.pay.alibaba

import android.text.TextUtils

import com.j2c.enhance.SoLoad295726598

class PayResult(rawResultMap: MutableMap<String, String>) {


    var resultStatus: String? = null
        private set
    var result: String? = null
        private set
    private var memo: String? = null
    private var rawResult:MutableMap<String,String> = rawResultMap

    companion object {
        init {
            // native implementations live in this library
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PayResult::class.java)
        }
    }

    init {
        // Only the three known keys are copied. Other keys are ignored, and a key that appears
        // once sets its field once.
        for (key in rawResult.keys) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult[key]
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult[key]
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult[key]
            }
        }
    }

    override fun toString(): String {
        // The braces are literal; for example, a status-only map prints
        // resultStatus={9000};memo={null};result={null}.
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }

}

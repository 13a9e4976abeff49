/*
 * Single-method listener that receives the PayResult when a pay task finishes.
 */
package com.cyderen.sdk.core.pay.top.callback

import com.cyderen.sdk.core.pay.top.bean.PayResult

interface BMPayResultCallback {
    fun onTaskFinish(payResult: PayResult)
}

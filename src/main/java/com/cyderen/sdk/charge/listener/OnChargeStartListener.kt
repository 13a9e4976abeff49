/*
 * Callback for startCharge and interruptCharge: a status-and-URL result, or an ApiException.
 */
package com.cyderen.sdk.charge.listener

import com.cyderen.sdk.charge.bean.SdkChargeResult
import com.cyderen.sdk.core.annotation.NotProguard
import com.cyderen.sdk.core.net.exception.ApiException

@NotProguard
interface OnChargeStartListener {
    fun onResult(chargeResult: SdkChargeResult)
    fun onFailed(apiException: ApiException)
}

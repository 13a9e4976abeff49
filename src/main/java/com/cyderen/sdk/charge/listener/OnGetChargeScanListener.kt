/*
 * Receives the startChargeScan outcome, either a scan-and-start data bean or an ApiException on
 * failure.
 */
package com.cyderen.sdk.charge.listener

import com.cyderen.sdk.charge.bean.SdkScanAndStartData
import com.cyderen.sdk.core.annotation.NotProguard
import com.cyderen.sdk.core.net.exception.ApiException

@NotProguard
interface OnGetChargeScanListener {
    fun onSuccess(bean: SdkScanAndStartData)
    fun onFailed(apiException: ApiException)
}

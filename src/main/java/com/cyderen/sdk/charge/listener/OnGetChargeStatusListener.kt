/*
 * Receives results from both getChargeStatus overloads as service status data, or an ApiException
 * on failure.
 */
package com.cyderen.sdk.charge.listener

import com.cyderen.sdk.charge.bean.SdkChargeServiceStatusData
import com.cyderen.sdk.core.annotation.NotProguard
import com.cyderen.sdk.core.net.exception.ApiException

@NotProguard
interface OnGetChargeStatusListener {
    fun onSuccess(sdkChargeServiceStatusData: SdkChargeServiceStatusData)
    fun onFailed(apiException: ApiException)
}

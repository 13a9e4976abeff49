/*
 * Receives the outcome of synchronousOrder: a parsed order bean on success, or an ApiException on
 * failure.
 */
package com.cyderen.sdk.charge.listener

import com.cyderen.sdk.charge.bean.SdkChargeSynchronousOrderBean
import com.cyderen.sdk.core.annotation.NotProguard
import com.cyderen.sdk.core.net.exception.ApiException

@NotProguard
interface OnChargeSyncOrderListener {
    fun onSuccess(sdkChargeSynchronousOrderBean: SdkChargeSynchronousOrderBean)
    fun onFailed(apiException: ApiException)
}

/*
 * Callback pair that hands back a raw result string or an ApiException.
 */
package com.cyderen.sdk.charge.listener

import com.cyderen.sdk.core.annotation.NotProguard
import com.cyderen.sdk.core.net.exception.ApiException

@NotProguard
interface OnChargeCommonListener {
    fun onSuccess(result:String)
    fun onFailed(apiException: ApiException)
}

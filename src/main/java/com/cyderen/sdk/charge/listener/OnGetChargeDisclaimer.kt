/*
 * Receives the getChargeDisclaimer outcome, either as a parsed disclaimer bean or as an
 * ApiException.
 */
package com.cyderen.sdk.charge.listener

import com.cyderen.sdk.charge.bean.SdkChargeDisclaimerBean
import com.cyderen.sdk.core.annotation.NotProguard
import com.cyderen.sdk.core.net.exception.ApiException

@NotProguard
interface OnGetChargeDisclaimer {
    fun onSuccess(bean: SdkChargeDisclaimerBean)
    fun onFailed(apiException: ApiException)
}

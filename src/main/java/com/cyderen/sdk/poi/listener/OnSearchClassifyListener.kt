/*
 * Receives a classify search outcome: onSuccess with the result bean, or onFailed with an
 * ApiException.
 */
package com.cyderen.sdk.poi.listener

import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.poi.bean.SdkSearchClassifyBean

interface OnSearchClassifyListener {

    fun onSuccess(sdkSearchClassifyBean: SdkSearchClassifyBean)

    fun onFailed(apiException: ApiException)
}

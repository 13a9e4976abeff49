/*
 * Receives the outcome of sending a selected location: a result bean or an ApiException.
 */
package com.cyderen.sdk.poi.listener

import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.poi.bean.SdkResultBean

interface OnSearchLocationShareListener {

    fun onSuccess(sdkResultBean: SdkResultBean)

    fun onFailed(apiException: ApiException)

}

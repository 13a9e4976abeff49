/*
 * Receives the detail lookup for one poi id: the detail bean, or an ApiException on failure.
 */
package com.cyderen.sdk.poi.listener

import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.poi.bean.SdkSearchMapPoiIdBean

interface OnSearchMapPoiIdListener {

    fun onSuccess(sdkSearchMapPoiIdBean: SdkSearchMapPoiIdBean)

    fun onFailed(apiException: ApiException)

}

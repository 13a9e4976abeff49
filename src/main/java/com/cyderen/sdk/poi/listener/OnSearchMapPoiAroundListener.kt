/*
 * Receives point-around results for the recommend, box and lat-lng searches, or an ApiException.
 */
package com.cyderen.sdk.poi.listener

import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.poi.bean.SdkPoiAroundBean

interface OnSearchMapPoiAroundListener {

    fun onSuccess(sdkPoiAroundBean: SdkPoiAroundBean)

    fun onFailed(apiException: ApiException)
}

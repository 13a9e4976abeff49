/*
 * Receives a keyword or proposal search outcome: the keyword bean, or an ApiException.
 */
package com.cyderen.sdk.poi.listener

import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.poi.bean.SdkLbsMapKeywordBean

interface OnSearchKeyWordListener {

    fun onSuccess(sdkKeyWordSearchBean: SdkLbsMapKeywordBean)

    fun onFailed(apiException: ApiException)
}

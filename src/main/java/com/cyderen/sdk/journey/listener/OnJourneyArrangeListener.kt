/*
 * Callbacks for journey-arrange queries: onSuccess gets the parsed bean, and onFailed gets the
 * ApiException from a failed request or parse.
 */
package com.cyderen.sdk.journey.listener

import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.journey.bean.JourneyDataBean

interface OnJourneyArrangeListener {

    fun onSuccess(journeyDataBean: JourneyDataBean)

    fun onFailed(apiException: ApiException)

}

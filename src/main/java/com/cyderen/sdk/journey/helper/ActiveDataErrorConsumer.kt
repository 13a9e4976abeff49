/*
 * Reports a failed active-data request by logging the exception's display message as a warning,
 * then passing the same exception to the listener's onFailed.
 */
package com.cyderen.sdk.journey.helper

import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.net.request.BMConsumer
import com.cyderen.sdk.journey.JourneyLog
import com.cyderen.sdk.journey.listener.OnActiveDataListener

class ActiveDataErrorConsumer(private val listener: OnActiveDataListener): BMConsumer {

    override fun accept(apiException: ApiException) {
        JourneyLog.w(apiException.displayMessage)
        listener.onFailed(apiException)
    }

}

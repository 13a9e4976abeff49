/*
 * Reports a failed journey-arrange request by logging the exception's display message as a
 * warning, then forwarding the same exception unchanged to the listener's onFailed.
 */
package com.cyderen.sdk.journey.helper

import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.net.request.BMConsumer
import com.cyderen.sdk.journey.JourneyLog
import com.cyderen.sdk.journey.listener.OnJourneyArrangeListener

class JourneyArrangeErrorConsumer(private val listener: OnJourneyArrangeListener) : BMConsumer {
    override fun accept(apiException: ApiException) {
        JourneyLog.w(apiException.displayMessage)
        listener.onFailed(apiException)
    }

}

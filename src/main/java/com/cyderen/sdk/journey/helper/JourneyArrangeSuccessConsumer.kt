/*
 * Parses the JSON string of a successful journey-arrange request into a JourneyDataBean and passes
 * it to the listener, with accept delegating to handleResult.
 */
package com.cyderen.sdk.journey.helper

import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.journey.JourneyLog
import com.cyderen.sdk.journey.bean.JourneyDataBean
import com.cyderen.sdk.journey.listener.OnJourneyArrangeListener
import io.reactivex.functions.Consumer

class JourneyArrangeSuccessConsumer(private val listener: OnJourneyArrangeListener) : Consumer<String> {
    override fun accept(t: String) {
        handleResult(t)
    }

    private fun handleResult(resultJson: String) {
        JourneyLog.i("queryJourneyArrange resultJson : $resultJson")
        // A failure while parsing, or an exception thrown by onSuccess, is logged and wrapped by
        // ApiException.handleException, so the listener receives onFailed instead.
        try {
            val bean = Json.from(resultJson, JourneyDataBean::class.java)
            listener.onSuccess(bean)
        } catch (e: Exception) {
            JourneyLog.w(e.message ?: "json parser error")
            listener.onFailed(ApiException.handleException(e))
        }
    }

}

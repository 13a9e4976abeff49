/*
 * Turns the raw JSON string of a successful active-data request into an ActiveDataBean and hands
 * it to the listener, with accept simply delegating to handleResult.
 */
package com.cyderen.sdk.journey.helper

import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.journey.JourneyLog
import com.cyderen.sdk.journey.bean.ActiveDataBean
import com.cyderen.sdk.journey.listener.OnActiveDataListener
import io.reactivex.functions.Consumer

class ActiveDataSuccessConsumer(private val listener: OnActiveDataListener): Consumer<String> {

    override fun accept(t: String) {
        handleResult(t)
    }

    private fun handleResult(resultJson: String) {
        JourneyLog.i("queryActiveData resultJson : $resultJson")
        // Any exception here is logged and converted through ApiException.handleException, so the
        // listener gets onFailed instead of the error escaping accept. This covers a parse failure
        // and also an exception thrown by onSuccess itself.
        try {
            val bean = Json.from(resultJson, ActiveDataBean::class.java)
            listener.onSuccess(bean)
        } catch (e: Exception) {
            JourneyLog.w(e.message ?: "json parser error")
            listener.onFailed(ApiException.handleException(e))
        }
    }

}

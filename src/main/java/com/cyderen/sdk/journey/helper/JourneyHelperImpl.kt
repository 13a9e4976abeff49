/*
 * Implements IJourneyHelper as a single shared instance whose initSdk must be called first, since
 * every other method throws a RuntimeException until then. The callback queries build a
 * CarScheduleRequest or a ScheduleRequest and subscribe it with the matching success and error
 * consumers. They return the id from subscribe2, which the cancel methods later pass to
 * BMFramework.cancelHttpDisposable. The observable variant returns what prepare yields without
 * subscribing, and the synchronous variant reads the response and parses it here.
 */
package com.cyderen.sdk.journey.helper

import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.journey.JourneyLog
import com.cyderen.sdk.journey.bean.ActiveDataBean
import com.cyderen.sdk.journey.listener.OnActiveDataListener
import com.cyderen.sdk.journey.listener.OnJourneyArrangeListener
import com.cyderen.sdk.journey.request.CarScheduleRequest
import com.cyderen.sdk.journey.request.ScheduleRequest
import io.reactivex.Observable

class JourneyHelperImpl private constructor() : IJourneyHelper {

    /**
     * Set by initSdk and never cleared, so one call enables all later queries; every public method
     * checks it.
     */
    private var initialized = false

    override fun initSdk(isDebug: Boolean) {
        // isDebug controls whether JourneyLog output is on.
        JourneyLog.isLogOn = isDebug
        initialized = true
    }

    override fun queryJourneyArrange(
        lat: Double,
        lng: Double,
        vin: String?,
        onJourneyArrangeListener: OnJourneyArrangeListener
    ): Int {
        JourneyLog.d("lat:$lat,lng:$lng,vin:$vin")
        if (!initialized) {
            throw RuntimeException("must init first")
        }
        return CarScheduleRequest(lat, lng, vin).subscribe2(
            JourneyArrangeSuccessConsumer(onJourneyArrangeListener),
            JourneyArrangeErrorConsumer(onJourneyArrangeListener)
        )
    }

    override fun queryJourneyArraygeObserver(lat: Double, lng: Double, vin: String?): Observable<String> {
        JourneyLog.d("lat:$lat,lng:$lng,vin:$vin")
        if (!initialized) {
            throw RuntimeException("must init first")
        }
        // No request id is returned here, so the cancel methods have nothing to cancel for this
        // query; the caller manages its own subscription.
        return CarScheduleRequest(lat, lng, vin).prepare()
    }

    override fun queryActiveData(
        banmaId: String,
        onActivityDataListener: OnActiveDataListener
    ): Int {
        JourneyLog.d()
        if(!initialized) {
            throw RuntimeException("must init first")
        }
        return ScheduleRequest(banmaId).subscribe2(
            ActiveDataSuccessConsumer(onActivityDataListener),
            ActiveDataErrorConsumer(onActivityDataListener)
        )
    }

    override fun queryActiveDataSync(banmaId: String): ActiveDataBean? {
        JourneyLog.d()
        if (!initialized) {
            throw RuntimeException("must init first")
        }
        // The response string is read straight from the request and parsed here, unlike
        // queryActiveData, which parses in ActiveDataSuccessConsumer. A parse failure is logged
        // and becomes null rather than an ApiException.
        val response = ScheduleRequest(banmaId).response
        try {
            return Json.from(response, ActiveDataBean::class.java)
        } catch (e: java.lang.Exception) {
            JourneyLog.w(e.message ?: "json parser error")
            return null
        }
    }

    override fun cancelJourneyRequest(id: Int) {
        JourneyLog.d("id:$id")
        if (!initialized) {
            throw RuntimeException("must init first")
        }
        BMFramework.cancelHttpDisposable(id)
    }

    override fun cancelJourneyRequestList(idList: List<Int>) {
        JourneyLog.d("idList:${idList.size}")
        if (!initialized) {
            throw RuntimeException("must init first")
        }
        // Each id goes through cancelJourneyRequest, which repeats the init check and logs that
        // id. An empty list cancels nothing.
        for (id in idList) {
            cancelJourneyRequest(id)
        }
    }

    companion object {
        private val INSTANCE = JourneyHelperImpl()

        @JvmStatic
        val instance: JourneyHelperImpl
            get() = INSTANCE
    }

}

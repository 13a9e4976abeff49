/*
 * Declares the journey query API. The callback methods deliver results to a listener and return an
 * integer request id, which cancelJourneyRequest or cancelJourneyRequestList accept. An observable
 * variant hands back the raw JSON string stream, and a synchronous variant returns the parsed
 * bean.
 */
package com.cyderen.sdk.journey.helper

import com.cyderen.sdk.journey.bean.ActiveDataBean
import com.cyderen.sdk.journey.listener.OnActiveDataListener
import com.cyderen.sdk.journey.listener.OnJourneyArrangeListener
import io.reactivex.Observable

interface IJourneyHelper {

    /**
     * Must run before every other method here, because the implementation throws a
     * RuntimeException until it has been called.
     */
    fun initSdk(isDebug: Boolean)

    /**
     * query arrange, returns the request id
     */
    fun queryJourneyArrange(
        lat: Double = 1000.0, lng: Double = 1000.0, vin: String? = null,
        onJourneyArrangeListener: OnJourneyArrangeListener
    ): Int

    /**
     * query arrange Observer
     */
    fun queryJourneyArraygeObserver(
        lat: Double = 1000.0, lng: Double = 1000.0, vin: String? = null,
    ): Observable<String>

    /**
     * query active data, returns the request id
     */
    fun queryActiveData(banmaId: String, onActivityDataListener: OnActiveDataListener): Int

    /**
     * Returns null rather than throwing when the response cannot be parsed.
     */
    fun queryActiveDataSync(banmaId: String): ActiveDataBean?

    fun cancelJourneyRequest(id: Int)

    fun cancelJourneyRequestList(idList: List<Int>)

}

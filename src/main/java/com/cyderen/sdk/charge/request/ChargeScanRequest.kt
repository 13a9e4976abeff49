/*
 * Builds the scanAndStartCharging request in the power domain from point id, optional coordinates
 * and VIN, plus token and current time.
 */
package com.cyderen.sdk.charge.request

import android.util.ArrayMap

import com.cyderen.sdk.core.domain.DomainUtil
import com.cyderen.sdk.core.net.request.OemRequest

class ChargeScanRequest(
    val pointId: String,
    val lat: Double?,
    val lon: Double?,
    var vin: String
) : OemRequest() {

    override fun getBizType() = DomainUtil.BizType.power

    override fun getParams(): Map<String, String?> {
        val map = ArrayMap<String, String?>()
        map["token"] = getToken()
        map["timestamp"] = "${System.currentTimeMillis()}"
        map["vin"] = vin
        map["pointId"] = pointId
        // A null latitude or longitude keeps its key with a null value rather than being dropped.
        map["lat"] = lat?.toString()
        map["lon"] = lon?.toString()
        return map
    }

    override fun getApiName(): String {
        return ChargeApi.SCAN_AND_START_CHARGING
    }


    /**
     * Requests version 3.0 of this API.
     */
    override fun getApiVersion() = "3.0"

}

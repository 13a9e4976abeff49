/*
 * Builds the getCharge status request in the power domain with token, a fresh timestamp, VIN,
 * point id and optional coordinates.
 */
package com.cyderen.sdk.charge.request

import android.util.ArrayMap

import com.cyderen.sdk.core.domain.DomainUtil
import com.cyderen.sdk.core.net.request.OemRequest

class ChargeGetStatusRequest(
    var pointId: String,
    var lat: Double?,
    var lon: Double?,
    var vin : String
) : OemRequest() {

    override fun getBizType() = DomainUtil.BizType.power

    /**
     * A new map is built on each call, so two reads made seconds apart send different timestamp
     * values.
     */
    override fun getParams(): Map<String, String?> {
        val map = ArrayMap<String, String?>()
        map["token"] = getToken()
        map["timestamp"] = "${System.currentTimeMillis()}"
        map["vin"] = vin
        map["pointId"] = pointId
        map["lat"] = lat?.toString()
        map["lon"] = lon?.toString()
        return map
    }

    override fun getApiName(): String {
        return ChargeApi.GET_CHARGE
    }


    /**
     * Overrides the inherited API version with 2.0.
     */
    override fun getApiVersion() = "2.0"

}

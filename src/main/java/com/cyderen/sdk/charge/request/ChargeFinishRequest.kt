/*
 * Builds the parameter map for the finishCharge call in the power business domain, sending token,
 * current timestamp, VIN, point id and coordinates.
 */
package com.cyderen.sdk.charge.request

import android.util.ArrayMap

import com.cyderen.sdk.core.domain.DomainUtil
import com.cyderen.sdk.core.net.request.OemRequest

class ChargeFinishRequest(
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
        // A missing coordinate still adds its key, mapped to null.
        map["lat"] = lat?.toString()
        map["lon"] = lon?.toString()
        return map
    }
    override fun getApiName(): String {
        return ChargeApi.FINISH_CHARGE
    }


}

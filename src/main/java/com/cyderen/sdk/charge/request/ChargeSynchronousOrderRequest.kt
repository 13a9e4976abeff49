/*
 * Builds the synchronousOrder request for one vehicle in the power domain, carrying a token, the
 * current millisecond timestamp and the VIN.
 */
package com.cyderen.sdk.charge.request

import android.util.ArrayMap

import com.cyderen.sdk.core.domain.DomainUtil
import com.cyderen.sdk.core.net.request.OemRequest

class ChargeSynchronousOrderRequest(var vin: String) : OemRequest() {

    override fun getBizType() = DomainUtil.BizType.power

    override fun getParams(): Map<String, String?> {
        // A new map per call means each send gets its own timestamp.
        val map = ArrayMap<String, String>()
        map["token"] = getToken()
        map["timestamp"] = "${System.currentTimeMillis()}"
        map["vin"] = vin
        return map
    }

    override fun getApiName(): String {
        return ChargeApi.SYNCHRONOUS_ORDER
    }


}

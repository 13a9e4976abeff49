/*
 * Sends saveDisclaimerStatus for one vehicle in the power domain, with a token, the current time
 * and the VIN.
 */
package com.cyderen.sdk.charge.request

import android.util.ArrayMap

import com.cyderen.sdk.core.domain.DomainUtil
import com.cyderen.sdk.core.net.request.OemRequest

class ChargeSaveDisclaimerRequest(var vin: String) : OemRequest() {

    override fun getBizType() = DomainUtil.BizType.power

    override fun getParams(): Map<String, String?> {
        val map = ArrayMap<String, String>()
        map["token"] = getToken()
        map["timestamp"] = "${System.currentTimeMillis()}"
        // vin is a var, so a change made after construction appears in the next params read.
        map["vin"] = vin
        return map
    }

    override fun getApiName(): String {
        return ChargeApi.SAVE_DISCLAIMER_STATUS
    }


}

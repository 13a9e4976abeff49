/*
 * Requests the usable supplier list in the power domain, sending only a token and the current time
 * in milliseconds.
 */
package com.cyderen.sdk.charge.request

import android.util.ArrayMap

import com.cyderen.sdk.core.domain.DomainUtil
import com.cyderen.sdk.core.net.request.OemRequest

class ChargeGetSupplierRequest : OemRequest() {

    override fun getBizType() = DomainUtil.BizType.power

    override fun getParams(): Map<String, String?> {
        // Built fresh on each call, so every read of the params carries a new timestamp.
        val map = ArrayMap<String, String>()
        map["token"] = getToken()
        map["timestamp"] = "${System.currentTimeMillis()}"
        return map
    }

    override fun getApiName(): String {
        return ChargeApi.GET_USABLE_SUPPLIER
    }


}

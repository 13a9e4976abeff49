/*
 * Builds the parameters for the remaining-flow request on the comm business type: a fixed
 * deviceType, the optional VIN and the token from getToken.
 */
package com.cyderen.sdk.flow.request

import android.util.ArrayMap
import com.cyderen.sdk.core.domain.DomainUtil
import com.cyderen.sdk.core.net.request.OemRequest
import com.cyderen.sdk.flow.FlowApiConst

/**
 * Desc:获取车机流量信息请求
 */
class RestFlowInfoRequest(var vin: String?) : OemRequest() {

    override fun getBizType(): DomainUtil.BizType = DomainUtil.BizType.comm


    override fun getParams(): Map<String, String> {
        val params = ArrayMap<String, String>()
        params["deviceType"] = "3"
        val deviceVin = this.vin
        // A null or empty vin leaves out both deviceVal and vin, so only deviceType and token are
        // sent.
        if (!deviceVin.isNullOrEmpty()){
            params["deviceVal"] = deviceVin
            params["vin"] = deviceVin
        }
        params["token"] = getToken()
        return params
    }

    override fun getApiName(): String {
        return FlowApiConst.GET_REST_FLOW_INFO
    }
}

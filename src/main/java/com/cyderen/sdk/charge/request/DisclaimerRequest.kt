/*
 * Builds the disclaimer lookup request as a RequestA, filling in a default oemCode when it is
 * empty and sending adapterType only when it is present.
 */
package com.cyderen.sdk.charge.request

import android.text.TextUtils
import android.util.ArrayMap

import com.cyderen.sdk.core.net.request.RequestA

/**
 * 免责请求
 */
class DisclaimerRequest(
    var adapterType: String,
    var oemCode : String
) : RequestA() {

    override fun getParams(): Map<String, String?> {
        val map = ArrayMap<String, String>()
        // The replacement is written back to the field, so later reads of oemCode see it too.
        if (TextUtils.isEmpty(oemCode)) oemCode = "BANMA"
        map["oemCode"] = oemCode
        if(!TextUtils.isEmpty(adapterType))
            map["adapterType"] = adapterType
        map["version"] = version

        return map
    }

    override fun getDataField(): String = findDataField()
    override fun getApiName(): String = ChargeApi.GET_DISCLAIMER

    var version = "1.0"


}

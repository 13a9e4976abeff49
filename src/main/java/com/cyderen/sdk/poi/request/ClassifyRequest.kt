/*
 * Builds the parameter map for the classify call. The token is always included. The vehicle vin
 * and engine are added only when they are non-empty, so both null and "" leave the key out.
 */
package com.cyderen.sdk.poi.request

import android.util.ArrayMap
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.net.request.RequestA

class ClassifyRequest(
    var vin: String?, //车辆vin 非必须
    var engine: String?, //车辆引擎 非必须
) : RequestA() {

    override fun getApiName(): String {
        return PoiConstants.classifyApi
    }

    override fun getParams(): Map<String, String> {
        val params = ArrayMap<String, String>()
        params["token"] = BMFramework.getTokenA() //用户Token
        if (!vin.isNullOrEmpty()) {                                //车id
            params["vin"] = vin!!
        }
        if (!engine.isNullOrEmpty()) {                        //引擎类型
            params["engine"] = engine!!
        }
        return params
    }

    override fun getDataField(): String {
        return findDataField()
    }

    override fun getApiVersion(): String {
        // Version 1.0, unlike the 3.x used by the mapservice requests in this package.
        return "1.0"
    }
}

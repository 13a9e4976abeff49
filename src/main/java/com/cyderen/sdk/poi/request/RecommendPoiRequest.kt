/*
 * Builds a recommendation request around the given coordinates, which are always sent with no
 * range check. engine, poiId and vin are added only when non-empty. The class does not override
 * getApiVersion.
 */
package com.cyderen.sdk.poi.request

import android.util.ArrayMap
import com.cyderen.sdk.core.net.request.RequestA

class RecommendPoiRequest(
    val engine: String?,
    val lat: Double,
    val lng: Double,
    val poiId: String?,
    var vin: String?,
) : RequestA() {
    override fun getApiName(): String {
            return PoiConstants.recommendPoiApi
    }

    override fun getParams(): Map<String, String>? {
        val params = ArrayMap<String, String>()
        if (!engine.isNullOrEmpty()) {//引擎类型
            // engine and poiId are vals, so the null check smart-casts them, while vin is a var
            // and needs !!.
            params["engine"] = engine
        }
        params["lat"] = "$lat"  //纬度
        params["lng"] = "$lng"   //经度
        if (!poiId.isNullOrEmpty()) {//poi id
            params["poiId"] = poiId
        }
        if (!vin.isNullOrEmpty()) {           //车id
            params["vin"] = vin!!
        }
        return params
    }

    override fun getDataField(): String {
        return findDataField()
    }

}

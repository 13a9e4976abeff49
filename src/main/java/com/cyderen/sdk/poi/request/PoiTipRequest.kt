/*
 * Builds a tip request for the typed keywords, with a fixed android device. vin and city are added
 * only when non-empty. The map carries no token entry.
 */
package com.cyderen.sdk.poi.request

import android.util.ArrayMap
import com.cyderen.sdk.core.net.request.RequestA
import com.cyderen.sdk.core.utils.LocationUtil

class PoiTipRequest(
    var keyWords: String,
    var city: String?,
    var lat: Double,
    var lng: Double,
    var vin: String?
) : RequestA() {


    override fun getApiName(): String {
        return PoiConstants.poiTipApi
    }

    override fun getParams(): Map<String, String>? {
        val params = ArrayMap<String, String>()
        if (!vin.isNullOrEmpty()) {
            params["vin"] = vin!!
        }
        // When both coordinates pass, the location is sent as userLoc in "lng,lat" order and also
        // as separate lat and lng. If either check fails, all three keys are left out.
        if (LocationUtil.checkLat(lat) && LocationUtil.checkLng(lng)) {//经纬度
            params["userLoc"] = "$lng,$lat"
            params["lat"] = lat.toString() //纬度
            params["lng"] = lng.toString() //经度
        }
        params["keywords"] = keyWords   //需要搜索的关键词
        if (!city.isNullOrEmpty()) {
            params["city"] = city!!            //城市名称,如:上海
        }
        params["device"] = "android"    //客户端类型 ,如 android,ios
        return params
    }

    override fun getDataField(): String {
        return findDataField()
    }

    override fun getApiVersion(): String {
        return "3.0"
    }
}

/*
 * Builds a location-share request in which every field is required and sent as given. Coordinates
 * become strings through Double formatting, so 31.0 is sent as "31.0".
 */
package com.cyderen.sdk.poi.request

import android.util.ArrayMap
import com.cyderen.sdk.core.net.request.RequestA

class LocationShareRequest(
    var address: String,
    var destination: String,
    var lat: Double,
    var lng: Double,
    var vin: String) : RequestA() {

    override fun getApiName(): String {
        return PoiConstants.shareBizIdApi
    }

    override fun getParams(): Map<String, String>? {
        val params = ArrayMap<String, String>()
        params["vin"] = vin
        params["address"] = address
        params["destination"] = destination
        params["latitude"] = "$lat"
        params["longitude"] = "$lng"
        // bizId is a fixed literal, not a constructor field.
        params["bizId"] = "0"
        return params
    }

}

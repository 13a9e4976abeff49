/*
 * Builds a request for one POI by id. It sends the token, the id, a fixed device and the caller's
 * userLoc string, which is passed through without any coordinate check, at API version 3.1.
 */
package com.cyderen.sdk.poi.request

import android.util.ArrayMap
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.net.request.RequestA

class PoiIdRequest(
    var poiId: String,
    var userLoc: String) : RequestA() {

    override fun getApiName(): String {
        return PoiConstants.poiIdApi
    }

    override fun getParams(): Map<String, String>? {
        val params = ArrayMap<String, String>()
        params["token"] = BMFramework.getTokenA()
        params["poiId"] = poiId
        params["userLoc"] = userLoc
        params["device"] = "android"
        return params
    }

    override fun getDataField(): String {
        return findDataField()
    }

    override fun getApiVersion(): String {
        return "3.1"
    }
}

/*
 * Builds the parameters for the car schedule API, version 2.0, always sending the token with
 * tokenType "1".
 */
package com.cyderen.sdk.journey.request

import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.net.request.RequestA
import com.cyderen.sdk.core.utils.LocationUtil

class CarScheduleRequest(val lat: Double, val lng: Double, var vin: String?) : RequestA() {


    override fun getParams(): Map<*, *> {
        val map = HashMap<String, String>()
        // vin is sent only when non-null and non-empty.
        if (vin.isNullOrEmpty().not()) {
            map["vin"] = vin!!
        }
        map["token"] = BMFramework.getTokenA()
        map["tokenType"] = "1"
        // Both coordinates go in together or neither does: if either fails its LocationUtil check,
        // lat and lng are both left out.
        if (LocationUtil.checkLat(lat) && LocationUtil.checkLng(lng)) {
            map["lat"] = lat.toString()
            map["lng"] = lng.toString()
        }
        return map
    }

    override fun getApiName(): String {
        return "zebra.carcloud.schedule.my.get"
    }

    override fun getApiVersion(): String {
        return "2.0"
    }
}

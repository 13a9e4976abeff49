/*
 * Sends a phone location to a vehicle through one eagerly created shared instance. sendLocation
 * logs the input, validates it, builds a LocationShareRequest and passes it to
 * BaseHelper.callRequest. The Int from callRequest goes straight back to the caller, while the
 * callback receives the LocationShareBean result.
 */
package com.cyderen.sdk.lbs.locationtocar.helper

import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.utils.LocationUtil
import com.cyderen.sdk.lbs.base.BaseHelper
import com.cyderen.sdk.lbs.base.LbsLog
import com.cyderen.sdk.lbs.locationtocar.bean.LocationShareBean
import com.cyderen.sdk.lbs.locationtocar.request.LocationShareRequest

/**
 * des   : 手机发送位置到车端
 */
class LocationToCarHelperImpl : BaseHelper(), ILocationToCarHelper {


    companion object {
        @JvmField
        val INSTANCE = LocationToCarHelperImpl()

        @JvmStatic
        fun getInstance() = INSTANCE
    }


    override fun sendLocation(
        vin: String,
        address: String?,
        destination: String,
        lat: Double,
        lng: Double,
        callback: BMResultCallback<LocationShareBean>
    ): Int {
        LbsLog.d(
            "vin:${vin},address:${address},lat:${lat},lng:${lng},destination:${destination}"
        )

        checkInit()

        // Each require throws IllegalArgumentException with its message when false; for example,
        // lat 200.0 would fail here, provided LocationUtil rejects it, before any request is
        // built.
        require(LocationUtil.checkLat(lat)) { "lat is Illegal:$lat" }
        require(LocationUtil.checkLng(lng)) { "lng is Illegal:$lng" }
        require(vin.isNotEmpty()) { "vin is Illegal" }
        require(destination.isNotEmpty()) { "destination is Illegal" }

        //组装请求参数
        return LocationShareRequest(vin, destination, lat.toString(), lng.toString()).apply {
            // address is optional, so it is set after construction, and a null value is passed
            // through unchanged.
            this.address = address
        }.let {
            callRequest(it, callback)
        }
    }



}

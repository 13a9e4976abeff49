/*
 * Contract for sending a phone's location to a vehicle, reporting the result through a callback
 * and returning an Int immediately.
 */
package com.cyderen.sdk.lbs.locationtocar.helper

import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.lbs.locationtocar.bean.LocationShareBean

interface ILocationToCarHelper {
    fun sendLocation(
        vin: String,
        address: String? = null,
        destination: String,
        lat: Double,
        lng: Double,
        callback: BMResultCallback<LocationShareBean>
    ): Int

}

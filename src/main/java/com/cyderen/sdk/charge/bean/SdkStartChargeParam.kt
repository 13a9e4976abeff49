/*
 * Holds a point id, optional latitude and longitude, and a VIN.
 */
package com.cyderen.sdk.charge.bean

data class SdkStartChargeParam(
    var pointId: String,
    var lat: Double?,
    var lon: Double?,
    var vin: String
) {
    /**
     * A null coordinate prints as null inside the quotes.
     */
    override fun toString(): String {
        return "SdkStartChargeParam(pointId='$pointId', lat='$lat', lon='$lon', vin='$vin')"
    }
}

/*
 * Compile-time message constants for location-to-car failures; the require checks in the helper
 * and the share request raise matching wording.
 */
package com.cyderen.sdk.lbs.locationtocar

class LocationToCarExpMsg {
    companion object {
        const val INIT_FIRST_ERR = "must init first"
        const val DESTINATION_ILLEGAL = "destination is Illegal"
        const val VIN_ILLEGAL = "vin is Illegal"
        const val LAT_ILLEGAL = "lat is Illegal"
        const val LNG_ILLEGAL = "lng is Illegal"
    }
}

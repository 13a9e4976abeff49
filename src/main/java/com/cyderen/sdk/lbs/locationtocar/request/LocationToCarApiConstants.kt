/*
 * Holds the location-share endpoint path, used both by the Retrofit annotation and when signing
 * the request.
 */
package com.cyderen.sdk.lbs.locationtocar.request

/**
 * des   :接口
 */
class LocationToCarApiConstants {
    companion object {
        /**v1/mobile-service/sdk/location2car/share 位置分享*/
        const val Share = "/v1/mobile-service/sdk/location2car/share"
    }
}

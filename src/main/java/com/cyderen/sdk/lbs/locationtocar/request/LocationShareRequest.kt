/*
 * Signed request that shares a location with a vehicle. prepare points signRequest at the Share
 * path and posts its headers and requestBody through LocationToCarApiService; configEventName tags
 * the call lbs_locationToCar.
 */
package com.cyderen.sdk.lbs.locationtocar.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.locationtocar.bean.LocationShareBean

import io.reactivex.Observable

class LocationShareRequest(
    var vin: String,
    var destination: String,
    var latitude: String,
    var longitude: String
) : LbsBaseRequest<LocationShareBean>() {

    var address: String? = null
    val bizId: Int = 0

    /**
     * Repeats the vin and destination checks, so a request built without the helper still rejects
     * empty strings with IllegalArgumentException.
     */
    init {
        require(vin.isNotEmpty()) { "vin is Illegal" }
        require(destination.isNotEmpty()) { "destination is Illegal" }
    }


    override fun prepare(): Observable<ApiResult<LocationShareBean>> =
        signRequest.apply {
            api = LocationToCarApiConstants.Share
        }.let {
            LocationToCarApiService
                .instance
                .locationShare(it.headers, requestBody)
        }

    override fun configEventName(): String {
        return "lbs_locationToCar"
    }
}

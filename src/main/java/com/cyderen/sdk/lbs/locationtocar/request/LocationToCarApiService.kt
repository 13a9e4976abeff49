/*
 * Retrofit interface for the location-share endpoint. locationShare POSTs the given header map and
 * body to the Share path and emits the parsed ApiResult.
 */
package com.cyderen.sdk.lbs.locationtocar.request

import com.cyderen.sdk.core.net.RetrofitUtils
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.locationtocar.bean.LocationShareBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * des   :接口
 */
interface LocationToCarApiService {


    /**
     * 位置分享
     */
    @POST(LocationToCarApiConstants.Share)
    fun locationShare(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Observable<ApiResult<LocationShareBean>>

    companion object {
        // This is created when the companion initializes, from the shared RetrofitUtils instance;
        // because it is a var, it can be reassigned later.
        var instance: LocationToCarApiService =
            RetrofitUtils.getInstance().create(LocationToCarApiService::class.java)
    }


}

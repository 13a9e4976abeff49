/*
 * Builds the signed request that uploads a journey schedule. prepare sets the upload path on
 * signRequest, then passes its headers and requestBody to JourneyApiService, and configEventName
 * tags the call as lbs_modifyJourney.
 */
package com.cyderen.sdk.lbs.journey.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.journey.bean.ScheduleData

import io.reactivex.Observable

open class ScheduleUpdateRequest(var param: String) : LbsBaseRequest<String>() {

    override fun prepare(): Observable<ApiResult<String>> =
        signRequest.apply {
            api = "/v1/journey-manage/sdk/schedule/upload"
        }.let {
            JourneyApiService.instance
                .updateSchedule(it.headers, requestBody)
        }


    override fun configEventName(): String {
        return "lbs_modifyJourney"
    }

    class Bean {
        var cv: String = "1.0.0"
        var VIN: String = ""
        var deviceId: String = ""
        /**
         * Because this is lateinit, reading scheduleData before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var scheduleData: ScheduleData
    }

}

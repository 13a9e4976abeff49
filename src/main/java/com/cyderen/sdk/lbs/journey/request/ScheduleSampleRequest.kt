/*
 * Signed request for lightweight schedule summaries over a date range. prepare targets the
 * simple-query path and returns a list of ScheduleSimpleBean.
 */
package com.cyderen.sdk.lbs.journey.request

import com.cyderen.sdk.core.net.request.SignRequest
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.journey.bean.ScheduleSimpleBean
import io.reactivex.Observable

/**
 * 日程查询请求
 */
class ScheduleSampleRequest(var param: String) : LbsBaseRequest<List<ScheduleSimpleBean>>() {

    /**
     * The date range and the local time are plain strings with empty defaults, so nothing here
     * checks their format.
     */
    class RequestBean {

        var cv: String = "1.0.0"

        var VIN: String = ""

        var startDate: String = ""

        var endDate: String = ""

        var localTime: String = ""
    }

    override fun prepare(): Observable<ApiResult<List<ScheduleSimpleBean>>> {
        val signRequest: SignRequest<List<ScheduleSimpleBean>> = this.signRequest
        signRequest.api = JourneyApiConstants.Schedule_querysimple
        return JourneyApiService.instance.queryScheduleSimple(signRequest.headers, requestBody)
    }

    override fun configEventName(): String = "lbs_queryJourneySimple"

}

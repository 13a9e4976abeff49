/*
 * Signed query for one page of schedules. prepare sets the schedule query path and posts through
 * querySchedule, yielding a ScheduleListBean. RequestBean gives the shape of the body fields,
 * while param holds the string the caller passes in.
 */
package com.cyderen.sdk.lbs.journey.request

import com.cyderen.sdk.core.net.request.SignRequest
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.journey.bean.ScheduleListBean
import io.reactivex.Observable

/**
 * 日程查询请求
 */
class ScheduleQueryRequest(var param: String) : LbsBaseRequest<ScheduleListBean>() {

    class RequestBean {

        /**
         * A fixed client version that is sent unless the caller overwrites it.
         */
        var cv: String = "1.0.0"

        var VIN: String = ""

        /**
         * 查询起始时间戳
         */
        var startTime: Long = 0

        /**
         * 查询结束时间戳
         */
        var endTime: Long = 0

        /**
         * 经纬度
         */
        var locationLat: Double = 0.0
        var locationLon: Double = 0.0

        /**
         * Defaults to 0, while IJourneyHelper.querySchedule defaults pageNo to 1, so a bean built
         * without setting it asks for page 0.
         */
        var pageNo: Int = 0
        var pageSize: Int = 15

    }

    override fun prepare(): Observable<ApiResult<ScheduleListBean>> {
        val signRequest: SignRequest<ScheduleListBean> = this.signRequest
        signRequest.api = JourneyApiConstants.Schedule_query
        return JourneyApiService.instance.querySchedule(signRequest.headers, requestBody)
    }

    override fun configEventName(): String = "lbs_queryJourneyList"

}

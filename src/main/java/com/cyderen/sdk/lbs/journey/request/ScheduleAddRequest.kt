/*
 * A schedule update request that logs under the add-journey event name.
 */
package com.cyderen.sdk.lbs.journey.request

/**
 * 日程添加请求
 */
class ScheduleAddRequest(param: String) : ScheduleUpdateRequest(param) {


    override fun configEventName(): String = "lbs_addJourney"

}

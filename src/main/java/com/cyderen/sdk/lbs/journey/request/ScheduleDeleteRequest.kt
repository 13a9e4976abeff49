/*
 * A schedule update request that logs under the delete-journey event name.
 */
package com.cyderen.sdk.lbs.journey.request

/**
 * 日程删除请求
 */
class ScheduleDeleteRequest(param: String) : ScheduleUpdateRequest(param) {


    override fun configEventName(): String = "lbs_deleteJourney"

}

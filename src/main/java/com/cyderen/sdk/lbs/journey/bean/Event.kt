/*
 * Plain holder for one occurrence of a system calendar event, filled from a calendar query and
 * turned into a stored schedule row. Times are in milliseconds.
 */
package com.cyderen.sdk.lbs.journey.bean

open class Event {
    /**
     * 统一日程标识
     */
    var eventId = 0L
    /**
     * 日程实例标识
     */
    var instanceId = 0L
    /**
     * 日程开始时间ms
     */
    var startTime = 0L

    /**
     * 日程结束时间ms
     */
    var endTime = 0L

    /**
     * 日程标题
     */
    var eventTitle = ""

    /**
     * 日程描述
     */
    var description: String? = ""

    /**
     * 日程地址
     */
    var location: String? = ""

    /**
     * 是否全天
     */
    var allDay = false

    /**
     * Overwrites all eight fields of this object with the values held by other, so the receiver
     * matches other field by field; other itself is not changed.
     */
    fun deepCopy(other: Event) {
        eventId = other.eventId
        instanceId = other.instanceId
        startTime = other.startTime
        endTime = other.endTime
        description = other.description
        location = other.location
        allDay = other.allDay
        eventTitle = other.eventTitle
    }
}

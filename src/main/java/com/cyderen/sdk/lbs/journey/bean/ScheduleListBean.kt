/*
 * Result shape for a station: its name, a message count and its schedule list.
 */
package com.cyderen.sdk.lbs.journey.bean

class ScheduleListBean {
    /**
     * 当前站点名称
     */
    var curPoiName: String? = null

    /**
     * 消息总数
     */
    var totalNum = 0

    /**
     * 按照日期对应的当前站点对应的消息列表
     */
    var scheduleList: List<ScheduleData>? = null
}

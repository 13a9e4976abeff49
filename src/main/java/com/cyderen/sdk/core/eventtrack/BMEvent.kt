/*
 * Public entry point for event tracking: getTracker returns the shared EventTrackImpl instance,
 * and getContentMap builds the two content fields.
 */
package com.cyderen.sdk.core.eventtrack

import com.j2c.enhance.SoLoad295726598

/**
 * 事件埋点对外方法类
 */
object BMEvent {

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BMEvent::class.java)
    }

    @JvmStatic
    fun getTracker(): IEventTrack = EventTrackImpl.instance

    /**
     * 整理埋点内容字段信息公共类
     */
    @JvmStatic
    fun getContentMap(contenttype: String, contenttypeb: String? = ""): Map<String, String> =
        mapOf("contenttype" to contenttype, "contenttypeb" to (contenttypeb ?: ""))
}

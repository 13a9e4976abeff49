package com.cyderen.sdk.core.eventtrack

import com.j2c.enhance.SoLoad295726598

/**
 * 事件埋点对外方法类
 */
object BMEvent {

    /**
     * Must run before getTracker or getContentMap, because both are external.
     */
    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BMEvent::class.java)
    }

    @JvmStatic
    external fun getTracker(): IEventTrack

    /**
     * 整理埋点内容字段信息公共类
     */
    @JvmStatic
    external fun getContentMap(contenttype: String, contenttypeb: String = ""): Map<String, String>
}

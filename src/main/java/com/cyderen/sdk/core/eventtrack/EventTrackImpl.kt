package com.cyderen.sdk.core.eventtrack

import android.annotation.SuppressLint
import android.content.Context
import com.j2c.enhance.SoLoad295726598

/**
 *
 * Description: 用户埋点单例模式
 */
class EventTrackImpl : IEventTrack {
    private val tag = "BMEvent"

    /**
     * lateinit: reading it before init(context) throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    private var injectMap: MutableMap<String, String> = mutableMapOf()

    /**
     * Companion members initialize in textual order, so the library loads before instance is
     * constructed.
     */
    companion object Companion {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", EventTrackImpl::class.java)
        }

        // A Context is held in a static singleton. IEventTrack.init asks for an application
        // context so that no Activity is retained.
        @SuppressLint("StaticFieldLeak")
        val instance = EventTrackImpl()
    }

    /**
     * 添加默认字段
     */
    private external fun getDefaultMap(map: Map<String, String>): Map<String, String>

    external override fun init(context: Context)


    external override fun enterPage(pageName: String, map: Map<String, String>?)

    external override fun leavePage(pageName: String, map: Map<String, String>?)

    external override fun click(pageName: String, eventName: String, map: Map<String, String>?)

    external override fun event(pageName: String, eventName: String, map: Map<String, String>?)

    external override fun setLocation(longitude: String, latitude: String)

    external override fun reset()
}

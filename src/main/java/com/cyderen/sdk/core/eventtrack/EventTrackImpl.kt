/*
 * Tracks page enter, page leave, click and generic events as JSON lines. Each public call builds
 * its map on the calling thread, merging the injected location fields, the caller's map and a
 * timestamp. It then runs an Action on the io scheduler that calls record, which hands the JSON to
 * EventUtil.saveRecord. init must come first: it stores the context and starts the periodic
 * upload, and events recorded before it are dropped.
 */
package com.cyderen.sdk.core.eventtrack

import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import com.cyderen.sdk.core.utils.LogUtils
import com.cyderen.sdk.core.utils.Json
import android.annotation.SuppressLint
import android.content.Context
import com.j2c.enhance.SoLoad295726598

/**
 *
 * Description: 用户埋点单例模式
 */
class EventTrackImpl : IEventTrack {
    private val tag = "BMEvent"

    private lateinit var context: Context

    private var injectMap: MutableMap<String, String> = mutableMapOf()

    companion object Companion {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", EventTrackImpl::class.java)
        }

        @SuppressLint("StaticFieldLeak")
        val instance = EventTrackImpl()
    }

    /**
     * 添加默认字段
     */
    private fun getDefaultMap(map: Map<String, String>): Map<String, String> =
        injectMap + map + ("time" to System.currentTimeMillis().toString())

    /** 写一条埋点记录（JSON 一行） */
    internal fun record(type: String, pageName: String, eventName: String, map: Map<String, String>) {
        // Without init there is no context, so the event is silently dropped.
        if (!::context.isInitialized) return
        // The caller's map is added last, so a key such as "type" in it replaces the record's own
        // type.
        val record = mapOf("type" to type, "page" to pageName, "event" to eventName) + map
        EventUtil.saveRecord(context, Json.to(record))
    }

    override fun init(context: Context) {
        // Keeps the application context when there is one, so no Activity is held by the
        // singleton.
        this.context = context.applicationContext ?: context
        EventUtil.startInterValUpload()
    }


    override fun enterPage(pageName: String, map: Map<String, String>?) {
        // Errors raised while recording are only logged; the caller receives no result.
        Completable.fromAction(EnterPageAction(this, getDefaultMap(map ?: emptyMap()), pageName)).subscribeOn(Schedulers.io()).subscribe(CompleteAction) { LogUtils.w(tag, it.message) }
    }

    override fun leavePage(pageName: String, map: Map<String, String>?) {
        Completable.fromAction(LeavePageAction(this, getDefaultMap(map ?: emptyMap()), pageName)).subscribeOn(Schedulers.io()).subscribe(CompleteAction) { LogUtils.w(tag, it.message) }
    }

    override fun click(pageName: String, eventName: String, map: Map<String, String>?) {
        Completable.fromAction(ClickAction(this, getDefaultMap(map ?: emptyMap()), pageName, eventName)).subscribeOn(Schedulers.io()).subscribe(CompleteAction) { LogUtils.w(tag, it.message) }
    }

    override fun event(pageName: String, eventName: String, map: Map<String, String>?) {
        Completable.fromAction(EventAction(this, getDefaultMap(map ?: emptyMap()), pageName, eventName)).subscribeOn(Schedulers.io()).subscribe(CompleteAction) { LogUtils.w(tag, it.message) }
    }

    override fun setLocation(longitude: String, latitude: String) {
        // These values are merged into every later event until reset clears them.
        injectMap["longitude"] = longitude
        injectMap["latitude"] = latitude
    }

    override fun reset() {
        injectMap.clear()
    }
}

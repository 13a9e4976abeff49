/*
 * Shared base for the LBS helpers, built around an init flag. initSdk sets the flag, and checkInit
 * throws until it has been set. The cancel methods check the flag before passing ids to
 * BMFramework. callRequest subscribes a request, sends its result or ApiException to the callback,
 * and then reports a tracking event when the request names one.
 */
package com.cyderen.sdk.lbs.base

import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.eventtrack.BMEvent
import com.cyderen.sdk.core.eventtrack.IEventTrack
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.net.request.BMConsumer
import com.cyderen.sdk.core.utils.Json
import io.reactivex.functions.Consumer

/**
 * 类: BaseHelper
 * 描述: 通用基础类
 */
abstract class BaseHelper: IBaseHelper {

    companion object {
        const val INIT_FIRST_ERR = "must init first"

        const val EVENT_SUC = "suc"

        const val EVENT_FAIL = "fail"
    }

    /**
     * Volatile so that a flag set on one thread is seen by calls made on another.
     */
    @Volatile
    var initFlag = false

    /**
     * Only sets the flag. Nothing here clears it again.
     */
    fun initSdk(isDebug: Boolean) {
        initFlag = true
    }

    override fun cancelRequest(id: Int) {
        LbsLog.d("cancelRequest,$id")
        // The check runs after logging, so the log line appears even when this throws.
        checkInit()
        BMFramework.cancelHttpDisposable(id)
    }

    override fun cancelRequestList(idList: MutableList<Int>) {
        LbsLog.d("cancelRequestList,${idList.size}")
        checkInit()
        // An empty list only logs and checks init.
        idList.forEach {
            BMFramework.cancelHttpDisposable(it)
        }
    }

    open fun checkInit() {
        if (!initFlag) {
            throw RuntimeException(INIT_FIRST_ERR)
        }
    }

    /**
     * Returns the int that subscribe yields. No init check is made here.
     */
    fun <T> callRequest(request: LbsBaseRequest<T>, callback: BMResultCallback<in T>): Int {
        return request.subscribe(Consumer {
            LbsLog.i(Json.to(it))
            // The callback runs before tracking, so the success event is sent only if onSuccess
            // returns normally.
            callback.onSuccess(it)
            request.configEventName()?.let { eventName ->
                BMEvent.getTracker().event("", eventName, generateEventMap(EVENT_SUC))
            }
        },object : BMConsumer {
            override fun accept(e: ApiException) {
                callback.onFail(e)
                request.configEventName()?.let { eventName ->
                    val tracker: IEventTrack = BMEvent.getTracker()
                    // The event's content type is the exception message, or "fail" when the
                    // message is null.
                    tracker.event("", eventName, generateEventMap(e.message ?: EVENT_FAIL))
                }
            }
        })
    }

    /**
     * 生成埋点事件参数
     */
    fun generateEventMap(type: String, typeB: String? = null): Map<String, String> {
        // A LinkedHashMap keeps the insertion order. For example, generateEventMap("suc") yields
        // two entries, and passing a typeB adds a third.
        val map = LinkedHashMap<String, String>()
        map["systeminfo_sdkTrackVersion"] = "BMLBS_Android_1.2.2"
        map["contenttype"] = type
        if (typeB != null) {
            map["contenttypeb"] = typeB
        }
        return map
    }

}

/*
 * Shares the endpoint and event name with ScheduleAddRequest; only the Rx transformer differs,
 * taken from RxSchedulers.io2io().
 */
package com.cyderen.sdk.lbs.journey.request

import com.alibaba.fastjson.annotation.JSONField
import com.cyderen.sdk.core.net.schedulers.RxSchedulers
import io.reactivex.ObservableTransformer

/**
 * 日程添加请求
 */
class ScheduleAddRequest2(param: String) : ScheduleUpdateRequest(param) {

    /**
     * Kept out of fastjson serialization, so the transformer is not written into JSON.
     */
    @JSONField(serialize = false)
    override fun rxScheduler(): ObservableTransformer<String, String> {
        return RxSchedulers.io2io()
    }

    override fun configEventName(): String = "lbs_addJourney"
}

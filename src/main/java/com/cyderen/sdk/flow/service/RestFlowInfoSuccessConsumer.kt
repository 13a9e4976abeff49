/*
 * Parses the remaining-flow response string into a RestFlowInfoBean and hands it to the listener.
 */
package com.cyderen.sdk.flow.service

import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.flow.FlowLog
import com.cyderen.sdk.flow.bean.RestFlowInfoBean
import com.cyderen.sdk.flow.listener.OnRestFlowInfoListener
import io.reactivex.functions.Consumer

/**
 * Desc:获取剩余流量信息成功回调
 */
class RestFlowInfoSuccessConsumer(private val listener: OnRestFlowInfoListener) : Consumer<String> {
    override fun accept(response: String?) {
        //成功回调
        try {
            FlowLog.i("rest flow info:$response")
            val bean = Json.from(response, RestFlowInfoBean::class.java)
            listener.onSuccess(bean)
        } catch (e: Throwable) {
            listener.onFailed(ApiException.handleException(e))
        }
    }

}

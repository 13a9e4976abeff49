/*
 * Passes a remaining-flow failure, already an ApiException, straight to the listener's onFailed.
 */
package com.cyderen.sdk.flow.service

import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.net.request.BMConsumer
import com.cyderen.sdk.flow.listener.OnRestFlowInfoListener

/**
 * Desc:获取剩余流量信息失败回调
 */
class RestFlowInfoFailureConsumer(private val listener: OnRestFlowInfoListener) : BMConsumer {

    override fun accept(apiException: ApiException) {
        listener.onFailed(apiException)
    }
}

/*
 * Passes a goods list failure, already an ApiException, straight to the listener's onFailed.
 */
package com.cyderen.sdk.flow.service

import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.net.request.BMConsumer
import com.cyderen.sdk.flow.listener.OnGoodListsInfoInfoListener

/**
 * Desc:获取商品信息失败回调
 */
class GoodListsFailureConsumer(private val listener: OnGoodListsInfoInfoListener) : BMConsumer {

    override fun accept(it: ApiException) {
        listener.onFailed(it)
    }
}

/*
 * Turns the raw goods list response string into a GetGoodsListInfoBean and reports it to the
 * listener.
 */
package com.cyderen.sdk.flow.service

import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.flow.FlowLog
import com.cyderen.sdk.flow.bean.GetGoodsListInfoBean
import com.cyderen.sdk.flow.listener.OnGoodListsInfoInfoListener
import io.reactivex.functions.Consumer

/**
 * Desc:获取商品信息成功回调
 */
class GoodListsSuccessConsumer(private val listener: OnGoodListsInfoInfoListener) : Consumer<String> {
    override fun accept(response: String?) {
        FlowLog.i("goodsList:$response")
        //成功回调
        try {
            val bean = Json.from(response, GetGoodsListInfoBean::class.java)
            listener.onSuccess(bean)
        } catch (e: Throwable) {
            FlowLog.w(e.message ?: "json parse error")
            listener.onFailed(ApiException.handleException(e))
        }
    }

}

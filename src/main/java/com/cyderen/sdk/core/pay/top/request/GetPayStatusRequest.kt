/*
 * Queries payment status under the getPayStatus method name and types the response data as
 * PayStatusBean. The nested sub-request adds the pay order id to the shared pay parameters.
 */
package com.cyderen.sdk.core.pay.top.request

import com.cyderen.sdk.core.net.response.TopBaseResponse
import com.cyderen.sdk.core.pay.top.bean.PayStatusBean

/**
 *查询订单状态 getPayStatus
 */
class GetPayStatusRequest : PayBaseRequest<PayStatusBean, TopBaseResponse<PayStatusBean>>() {
    override fun getApiMethod(): String {
        return PayApiConst.getPayStatus
    }

    /**
     * retryCount is raised before the test, so counts 1, 2 and 3 allow a retry and 4 stops it; a
     * TRADE_SUCCESS result stops retrying at once.
     */
    override fun shouldRetry(topBaseResponse: TopBaseResponse<PayStatusBean>): Boolean {
        retryCount++
        //是否重试  重试条件：1.未重试超过3次   2.支付结果不为TRADE_SUCCESS
        return retryCount <= 3 && topBaseResponse.data.pay_result != "TRADE_SUCCESS"
    }

    class GetPayStatusSubRequest : TopBasePayParamRequest() {
        //支付单号
        var pay_order_id: String? = null
    }
}

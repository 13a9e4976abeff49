/*
 * Queries agreement status under the getSignStatus method name and types the response data as
 * SignStatusBean. The nested sub-request adds the agreement id to the shared pay parameters.
 */
package com.cyderen.sdk.core.pay.top.request

import com.cyderen.sdk.core.net.response.TopBaseResponse
import com.cyderen.sdk.core.pay.top.bean.SignStatusBean

/**
 * 查询签约状态 getSignStatus
 */
class GetSignStatusRequest : PayBaseRequest<SignStatusBean, TopBaseResponse<SignStatusBean>>() {
    override fun getApiMethod(): String {
        return PayApiConst.getSignStatus
    }

    /**
     * retryCount is raised before the test, so counts 1, 2 and 3 allow a retry and 4 stops it; a
     * NORMAL status stops retrying at once.
     */
    override fun shouldRetry(topBaseResponse: TopBaseResponse<SignStatusBean>): Boolean {
        retryCount++
        //是否重试  重试条件：1.未重试超过3次  2.签约状态不为NORMAL
        return retryCount <= 3 && topBaseResponse.data.agreement_status != "NORMAL"
    }

    class GetSignStatusSubRequest : TopBasePayParamRequest() {
        //签约单号
        var agreement_id: String? = null
    }
}

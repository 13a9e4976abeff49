/*
 * Ends an agreement under the unSign method name, with the response data typed as Boolean.
 * UnSignSubRequest adds the agreement id, notify URL and service protocol to the shared pay
 * parameters.
 */
package com.cyderen.sdk.core.pay.top.request

import com.cyderen.sdk.core.net.response.TopBaseResponse

/**
 *解约 unSign
 */
class UnSignRequest : PayBaseRequest<Boolean, TopBaseResponse<Boolean>>() {
    override fun getApiMethod(): String {
        return PayApiConst.unSign
    }

    class UnSignSubRequest : TopBasePayParamRequest() {
        //签约单号
        var agreement_id: String? = null

        //异步接收安全支付服务器通知的地址
        var unsign_notify_url: String? = null

        //服务协议文件地址
        var service_protocol: String? = null
    }
}

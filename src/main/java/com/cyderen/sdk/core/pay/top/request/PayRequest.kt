/*
 * Fetches app pay parameters under the appPay method name, typing the response data as PayBean.
 * PaySubRequest adds a notify URL and a service protocol address to the shared pay parameters.
 */
package com.cyderen.sdk.core.pay.top.request

import com.cyderen.sdk.core.net.response.TopBaseResponse
import com.cyderen.sdk.core.pay.top.bean.PayBean

/**
 * 交易获取支付信息
 */
class PayRequest : PayBaseRequest<PayBean, TopBaseResponse<PayBean>>() {
    override fun getApiMethod(): String {
        return PayApiConst.appPay
    }

    class PaySubRequest : TopBasePayParamRequest() {
        //异步接收支付通知的地址
        var pay_notify_url: String? = null

        //服务协议文件地址
        var service_protocol: String? = null
    }
}

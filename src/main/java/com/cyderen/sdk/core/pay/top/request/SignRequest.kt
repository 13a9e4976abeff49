/*
 * Fetches agreement parameters under the sign method name and types the response data as SignBean.
 */
package com.cyderen.sdk.core.pay.top.request

import com.cyderen.sdk.core.net.response.TopBaseResponse
import com.cyderen.sdk.core.pay.top.bean.SignBean

/**
 * 签约获取签约参数 sign
 */
class SignRequest : PayBaseRequest<SignBean, TopBaseResponse<SignBean>>() {
    override fun getApiMethod(): String {
        return PayApiConst.sign
    }

    /**
     * Adds a notify URL and a service protocol address to the shared parameters; pay_way starts as
     * AUTH unless the caller changes it.
     */
    class SignSubRequest : TopBasePayParamRequest() {
        //异步接收安全支付服务器通知的地址
        var sign_notify_url: String? = null

        //服务协议文件地址
        var service_protocol: String? = null

        //支付方式
        var pay_way: String? = "AUTH"
    }
}

package com.cyderen.sdk.core.pay.top.request

/**
 *接口列表
 */
object PayApiConst {
    //获取签约参数
    const val sign = "aliyun.syroria.pay.mobile.sdk.agreement.url.get"

    //获取支付参数
    const val appPay = "aliyun.syroria.pay.mobile.sdk.app.pay"

    //查询签约状态
    const val getSignStatus = "aliyun.syroria.pay.mobile.sdk.agreement.status.get"

    //查询订单状态
    const val getPayStatus = "aliyun.syroria.pay.mobile.sdk.pay.status.get"

    //解约
    const val unSign = "aliyun.syroria.pay.mobile.sdk.agreement.unsign"
}

/*
 * Holds the pay order id and the app pay parameters; because the setters are private, callers can
 * read them but not assign them.
 */
package com.cyderen.sdk.core.pay.top.bean

class PayBean {
    //交易单号
    var pay_order_id: String? = null
        private set

    //支付参数
    var app_pay_param: String? = null
        private set
}

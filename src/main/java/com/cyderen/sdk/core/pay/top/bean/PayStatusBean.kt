/*
 * Read-only payment status holding amounts in fen, the payment time, and the pay or refund result.
 * GetPayStatusRequest compares that result with TRADE_SUCCESS when it decides whether to retry.
 */
package com.cyderen.sdk.core.pay.top.bean

class PayStatusBean {
    //总金额(分)
    var total_amount: Long? = null
        private set

    //支付时间
    var payment_time: Long? = null
        private set

    //商家实收金额(分)
    var receipt_amount: Long? = null
        private set

    //营销费用(分)
    var inner_coupon_amount: Long? = null
        private set

    //支付/退款结果
    var pay_result: String? = null
        private set
}

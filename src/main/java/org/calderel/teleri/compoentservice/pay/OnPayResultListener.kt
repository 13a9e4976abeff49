/*
 * Callbacks through which a payment reports its result, with one method per outcome: succeeded,
 * failed, cancelled, unconfirmed or unknown.
 */
package org.calderel.teleri.compoentservice.pay

interface OnPayResultListener {

    /**
     * 支付成功回调接口
     */
    fun onPaySucceed()

    /**
     * 支付失败回调接口
     */
    fun onPayFailed()

    /**
     * 取消支付回调接口
     */
    fun onPayCancled()

    /**
     * 支付未确定回调接口
     */
    fun onPayUnconfirmed()

    /**
     * 支付未知
     */
    fun onPayUnknow()

}

/*
 * Declares an ARouter provider that starts payment of an order and reports the outcome to
 * OnPayResultListener.
 */
package org.calderel.teleri.compoentservice.pay

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * @desc 支付的provider
 */
interface IPayProvider : IProvider {
    fun pay(activity: Activity, payOrderId: String, pay_redirect_url: String,
            onPayResultListener: OnPayResultListener)
}

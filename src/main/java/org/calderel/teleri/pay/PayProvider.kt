/*
 * Routed payment service that hands every call to an AliPayPorvider delegate. The delegate is
 * created in init, and pay logs the caller and redirect URL before forwarding.
 */
package org.calderel.teleri.pay

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import org.calderel.teleri.compoentservice.pay.IPayProvider
import org.calderel.teleri.compoentservice.pay.OnPayResultListener
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.pay.alibaba.AliPayPorvider

@Route(path = "/pay/PayManager")
class PayProvider : IPayProvider {


    private var iProvider: IPayProvider? = null

    override fun pay(
        activity: Activity,
        payOrderId: String,
        pay_redirect_url: String,
        onPayResultListener: OnPayResultListener
    ) {
        LogUtils.i(activity.localClassName +","+pay_redirect_url )
        // If init has not run, iProvider is null, so this call only logs and the listener gets no
        // callback.
        iProvider?.pay(activity,payOrderId,pay_redirect_url,onPayResultListener)
    }

    override fun init(context: Context?) {
        // Each init call replaces the delegate with a new instance.
        iProvider = AliPayPorvider()
        iProvider?.init(context)
    }

}

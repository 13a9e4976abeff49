/*
 * Implements the signing operations as a singleton. All four methods first run checkInitialed,
 * then build their request and return the Int from subscribing it. getPayUrl, productCheck and
 * productUnSign use the base class's subscribeRequest, and getPayUrl wraps its callback in
 * PayUrlCallback. productSign subscribes directly, with AlipayLaunchConsumer for the returned
 * string and FailureConsumer for errors.
 */
package com.cyderen.sdk.core.pay.sign.helper

import com.cyderen.sdk.core.pay.sign.request.*
import android.app.Activity
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.pay.base.AbstractPayHelper
import com.cyderen.sdk.core.pay.sign.bean.ProductUnSignBean
import com.cyderen.sdk.core.pay.sign.bean.SignResult
import com.j2c.enhance.SoLoad295726598

class SignHelperImpl : AbstractPayHelper(), ISignHelper {

    override fun getPayUrl(
        payOrderId: String,
        vin: String?,
        callback: BMResultCallback<String>
    ): Int {
        checkInitialed()
        // vin is set after construction because the constructor takes only the order id.
        return subscribeRequest(GetPayUrlRequest(payOrderId).apply { this.vin = vin }, PayUrlCallback(callback))
    }

    override fun productSign(activity: Activity, callback: BMResultCallback<SignResult>): Int {
        checkInitialed()
        // 拿到签约地址后拉起支付宝签约（未安装支付宝时走 SignBridge）
        return ProductSignRequest().subscribe(AlipayLaunchConsumer<Any>(activity, callback), FailureConsumer(callback))
    }

    override fun productCheck(callback: BMResultCallback<Boolean>): Int {
        checkInitialed()
        return subscribeRequest(ProductCheckRequest(), callback)
    }

    override fun productUnSign(callback: BMResultCallback<ProductUnSignBean>): Int {
        checkInitialed()
        return subscribeRequest(ProductUnSignRequest(), callback)
    }

    companion object {

        // Loads the native library that implements the external methods
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SignHelperImpl::class.java)
        }

        /**
         * Created when the companion loads, after the init block above, since companion
         * initializers run in textual order.
         */
        @JvmStatic
        val instance: SignHelperImpl = SignHelperImpl()
    }

}

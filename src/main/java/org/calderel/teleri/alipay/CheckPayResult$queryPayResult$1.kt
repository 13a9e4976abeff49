/*
 * Success handler for a payment-status request. It parses the response JSON into PayResultBean,
 * then reports success or hands control back to CheckPayResult to retry or fail.
 */
package org.calderel.teleri.alipay

import com.j2c.enhance.SoLoad295726598

import org.calderel.teleri.alipay.bean.PayResultBean
import org.calderel.teleri.core.utils.Json

import io.reactivex.functions.Consumer

class `CheckPayResult$queryPayResult$1`<T>(@JvmField val `this$0`: CheckPayResult) : Consumer<String> {
    override fun accept(t: String?) {
        val bean = Json.from(t, PayResultBean::class.java)
        // 1 已支付，2 完全支付
        if (bean != null && (bean.payStatus == 1 || bean.payStatus == 2)) {
            `this$0`.success()
        } else {
            // A null bean, or any status other than 1 or 2 such as 0 or -1, counts as not paid
            // yet.
            `this$0`.retryOrFail()
        }
    }

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", `CheckPayResult$queryPayResult$1`::class.java)
        }
    }
}

/*
 * Error handler for the payment-status request. It treats any Throwable like an unpaid result, so
 * a failed request still uses one of the MAX_ROLL attempts.
 */
package org.calderel.teleri.alipay

import com.j2c.enhance.SoLoad295726598

import io.reactivex.functions.Consumer

class `CheckPayResult$queryPayResult$2`<T>(@JvmField val `this$0`: CheckPayResult) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        `this$0`.retryOrFail()
    }

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", `CheckPayResult$queryPayResult$2`::class.java)
        }
    }
}

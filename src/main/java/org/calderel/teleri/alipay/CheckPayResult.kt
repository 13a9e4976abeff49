/*
 * Polls the server for a payment's status, up to MAX_ROLL requests. A caller starts with poll,
 * which schedules queryPayResult. That sends the request, and its handlers call either success or
 * retryOrFail.
 */
package org.calderel.teleri.alipay

import com.j2c.enhance.SoLoad295726598

import java.util.concurrent.TimeUnit

import org.calderel.teleri.model.request.pay.GetPayResultRequest

class CheckPayResult(
        /**
         * 支付 order id
         */
        val payOrderId: String,
        /**
         * 查询成功
         */
        val success: () -> Unit,
        /**
         * 查询失败
         */
        val failed: () -> Unit) {

    var rollNumber: Int = 0
        private set

    /**
     * 轮训一次查询
     */
    fun poll() {
        // 首次立即查询，之后每次间隔 1 秒
        rx.Observable.just(rollNumber).delay(if (rollNumber == 0) 0L else 1L, TimeUnit.SECONDS)
            .subscribe(`CheckPayResult$poll$1`<Int>(this))
    }

    /**
     * 查询支付结果
     */
    fun queryPayResult() {
        // Incremented before sending, so the first request carries attempt 1.
        rollNumber++
        GetPayResultRequest(payOrderId, rollNumber).subscribe(
            `CheckPayResult$queryPayResult$1`<String>(this), `CheckPayResult$queryPayResult$2`<Throwable>(this))
    }

    /**
     * 还没查到已付：未到次数再查一次，否则算失败
     */
    fun retryOrFail() {
        // After requests 1 and 2 it polls again; after request 3 it calls failed.
        if (rollNumber < MAX_ROLL) poll() else failed()
    }

    companion object {
        const val MAX_ROLL = 3

        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CheckPayResult::class.java)
        }
    }
}

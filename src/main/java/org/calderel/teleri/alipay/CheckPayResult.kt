package org.calderel.teleri.alipay

import com.j2c.enhance.SoLoad295726598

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

    /**
     * Can be read from outside, but only this class can set it.
     */
    var rollNumber: Int = 0
        private set

    /**
     * 轮训一次查询
     */
    external fun poll()

    /**
     * 查询支付结果
     */
    external fun queryPayResult()

    /**
     * This runs when the class initialises, before any external method is called.
     */
    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CheckPayResult::class.java)
        }
    }
}

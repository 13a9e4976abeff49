/*
 * Handles the delayed value that CheckPayResult.poll emits. It ignores that value and starts one
 * more payment-status query on the owning CheckPayResult.
 */
package org.calderel.teleri.alipay

import com.j2c.enhance.SoLoad295726598

import rx.functions.Action1

class `CheckPayResult$poll$1`<T>(@JvmField val `this$0`: CheckPayResult) : Action1<Int> {
    override fun call(t: Int?) {
        `this$0`.queryPayResult()
    }

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", `CheckPayResult$poll$1`::class.java)
        }
    }
}

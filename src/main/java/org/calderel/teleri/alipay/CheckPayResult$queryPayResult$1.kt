package org.calderel.teleri.alipay

import com.j2c.enhance.SoLoad295726598

import io.reactivex.functions.Consumer

/**
 * Consumer of queryPayResult's String result. It works on the outer object through this$0 and has
 * no Kotlin body.
 */
class `CheckPayResult$queryPayResult$1`<T>(@JvmField val `this$0`: CheckPayResult) : Consumer<String> {
    override external fun accept(t: String?)

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", `CheckPayResult$queryPayResult$1`::class.java)
        }
    }
}

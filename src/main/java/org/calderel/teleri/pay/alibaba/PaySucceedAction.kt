/*
 * Called as a no-argument function, it passes a success to the owner's current listener.
 */
package org.calderel.teleri.pay.alibaba

class PaySucceedAction(private val owner: AliPayPorvider) : () -> Unit {
    override fun invoke() {
        owner.apply {
            payResultListener?.onPaySucceed()
        }
    }

}

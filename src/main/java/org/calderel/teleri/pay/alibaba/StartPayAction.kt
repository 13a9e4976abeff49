/*
 * Carries the IO-thread and main-thread halves of one Alipay payment. It passes the resultStatus
 * between them through a shared Ref.
 */
package org.calderel.teleri.pay.alibaba

import com.alipay.sdk.app.PayTask
import com.j2c.enhance.SoLoad295726598

import kotlin.jvm.internal.Ref

import org.calderel.teleri.core.utils.ThreadUtils

class StartPayAction(
    private val owner: AliPayPorvider,
    private val result: Ref.ObjectRef<String>
) : ThreadUtils.ThreadAction {

    companion object {
        init {
            // native implementations live in this library
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", StartPayAction::class.java)
        }
    }

    override fun ioAction() {
        // 支付宝收银台按跳转地址付款，阻塞到有结果
        val raw = PayTask(owner.activity).payV2(owner.payUrl, true)
        // Only resultStatus is kept, and a missing key becomes "".
        result.element = raw["resultStatus"] ?: ""
    }


    override fun mainAction() {
        // The map is rebuilt with the status alone, so PayResult's result and memo stay null.
        owner.parseResult(mutableMapOf("resultStatus" to (result.element ?: "")))
    }

}

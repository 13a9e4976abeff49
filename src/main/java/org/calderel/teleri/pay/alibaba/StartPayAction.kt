package org.calderel.teleri.pay.alibaba

import com.j2c.enhance.SoLoad295726598

import kotlin.jvm.internal.Ref

import org.calderel.teleri.core.utils.ThreadUtils

/**
 * result is a shared holder, so a value one action writes can be read by the other.
 */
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

    override external fun ioAction()


    override external fun mainAction()

}

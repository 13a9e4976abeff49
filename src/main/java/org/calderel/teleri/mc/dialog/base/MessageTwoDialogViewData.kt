/*
 * View data whose second button depends on the message: an empty msg_type gives one button, and
 * otherwise VinHelperUtils.vinActionCheck decides between two and one.
 */
package org.calderel.teleri.mc.dialog.base

import org.calderel.teleri.msg.message.MessageBase
import org.calderel.teleri.msg.utils.VinHelperUtils

open class MessageTwoDialogViewData: MessageBasicViewData {
    @JvmField
    var msg: MessageBase

    constructor(msg: MessageBase) : super(msg) {
        this.msg = msg
    }

    override fun getButtonCount(): Int {
        if (msg.msg_type.isNullOrEmpty()) {
            return 1
        }
        return if (VinHelperUtils.vinActionCheck(msg)) 2 else 1
    }
}

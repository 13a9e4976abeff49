/*
 * Handles COMMON messages. handle keeps the latest message for getPopupType, while shouldPopup
 * checks the message passed in.
 */
package org.calderel.teleri.msg.handler

import org.calderel.teleri.msg.message.CommonMessage

class CommonHandler : MultiHandler<CommonMessage>() {

    /**
     * Null until the first handle call, and then getPopupType returns 0.
     */
    private var commonMessage: CommonMessage? = null


    override fun handle(msg: CommonMessage) {
        this.commonMessage = msg
        // Kept first, so getPopupType reflects this message if it is called during super.handle.
        super.handle(msg)
    }

    override fun shouldPopup(msg: CommonMessage?): Boolean {
        val display = msg?.display
        if (display != null) {
            // Any nonzero popupType asks for a popup.
            return display.popupType != 0
        } else {
            return false
        }
    }

    override fun getPopupType(): Int {
        val display = commonMessage?.display
        if (display != null) {
            return display.popupType
        } else {
            return 0
        }
    }

    override fun getMsgType(): String =
        "COMMON"

    override fun getMsgClass(): Class<CommonMessage> {
        return CommonMessage::class.java
    }

}

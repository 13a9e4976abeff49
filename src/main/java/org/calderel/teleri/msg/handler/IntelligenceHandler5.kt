/*
 * Handles "W-005" intelligence messages. It accepts each message without the inherited id check
 * and sets the current account id on it before storing.
 */
package org.calderel.teleri.msg.handler

import org.calderel.teleri.core.Framework
import org.calderel.teleri.msg.message.IntelligenceMessage

class IntelligenceHandler5 : IntelligenceHandler() {

    override fun getMsgType(): String =
        "W-005"

    /**
     * Returns true for every message, so the inherited check is skipped.
     */
    override fun checkBanmaId(msg: IntelligenceMessage): Boolean {
        return true
    }

    override fun store(msg: IntelligenceMessage) {
        // Set before super.store so the stored record carries the current account's id.
        msg.bmUser_id = Framework.getAccount("A").id
        super.store(msg)
    }
}

/*
 * Handles "W-004" messages, with all other behaviour inherited from IntelligenceHandler.
 */
package org.calderel.teleri.msg.handler

class IntelligenceHandler4 : IntelligenceHandler() {

    override fun getMsgType(): String =
        "W-004"

}

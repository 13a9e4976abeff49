package org.calderel.teleri.msg.handler

/**
 * Only the message type it answers to, "W-004", is overridden here.
 */
class IntelligenceHandler4 : IntelligenceHandler() {

    override val msgType: String
        get() = "W-004"

}

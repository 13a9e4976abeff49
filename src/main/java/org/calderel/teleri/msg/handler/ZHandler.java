/*
 * Binds message type "Z-001" to BBSMessage and otherwise keeps DefaultHandler's behaviour
 * unchanged.
 */
package org.calderel.teleri.msg.handler;

import org.calderel.teleri.msg.message.BBSMessage;

public class ZHandler extends DefaultHandler<BBSMessage> {
    @Override
    public Class getMsgClass() {
        return BBSMessage.class;
    }

    @Override
    public String getMsgType() {
        return "Z-001";
    }
}

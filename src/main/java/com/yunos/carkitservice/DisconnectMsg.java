/*
 * Disconnect control message of type 3 with no fields; writeMessage sends it as the category and
 * type header only.
 */
package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

public class DisconnectMsg extends XmlMessage {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DisconnectMsg.class);
    }

    public DisconnectMsg() {
        msgType = 3;
    }

    @Override
    public native String toString();
}

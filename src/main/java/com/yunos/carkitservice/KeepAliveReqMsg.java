/*
 * Keep-alive request of type 9 with no fields; writeMessage sends it as the category and type
 * header only.
 */
package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

public class KeepAliveReqMsg extends XmlMessage {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", KeepAliveReqMsg.class);
    }

    public KeepAliveReqMsg() {
        msgType = 9;
    }

    public native String toString();
}

/*
 * Keep-alive reply, also given type 9, so writeMessage sends it with the same bare header as the
 * request.
 */
package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

public class KeepAliveResMsg extends XmlMessage {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", KeepAliveResMsg.class);
    }

    public KeepAliveResMsg() {
        msgType = 9;
    }

    public native String toString();
}

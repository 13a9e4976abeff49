/*
 * Message of type 5 that names a single component id to remove, where registration takes a list; a
 * missing id parses as 0.
 */
package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

public class UnRegisterComponentMsg extends XmlMessage {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UnRegisterComponentMsg.class);
    }

    public UnRegisterComponentMsg(long id) {
        msgType = 5;
        componentId = id;
    }

    public long componentId;

    public native String toString();
}

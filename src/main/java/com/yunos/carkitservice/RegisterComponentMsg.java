/*
 * Message of type 4 that registers a list of component ids. The list is kept by reference and
 * written out as a JSON array.
 */
package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

import java.util.List;

public class RegisterComponentMsg extends XmlMessage {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RegisterComponentMsg.class);
    }

    public RegisterComponentMsg(List<Long> componentId) {
        msgType = 4;
        this.componentId = componentId;
    }

    public List<Long> componentId;

    public native String toString();
}

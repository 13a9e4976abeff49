/*
 * Builds an XML message of type 10 that cancels a file transfer by id, saying whether the sender
 * side cancels and giving a numeric reason code.
 */
package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

public class CancelFileTransfer extends XmlMessage {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CancelFileTransfer.class);
    }

    public native String toString();

    public int transferId;
    public boolean isSender;
    public int reason;

    public CancelFileTransfer(int transferId, boolean isSender, int reason) {
        msgType = 10;
        this.isSender = isSender;
        this.transferId = transferId;
        this.reason = reason;
    }
};

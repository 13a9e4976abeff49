/*
 * Represents a peer's answer to a file-transfer offer as an XML message of type 8: the transfer
 * id, whether it is accepted, and the ip and port to use. The four-argument constructor leaves
 * seek at zero.
 */
package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

public class AcceptFileMsg extends XmlMessage {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AcceptFileMsg.class);
    }

    public native String toString();

    public int transferId;
    public int accept;
    public long seek;
    public String ip;
    public int port;

    public AcceptFileMsg(int transferId, String ip, int port, int accept, long seek) {
        msgType = 8;
        this.ip = ip;
        this.port = port;
        this.transferId = transferId;
        this.accept = accept;
        this.seek = seek;
    }

    public AcceptFileMsg(int transferId, String ip, int port, int accept) {
        msgType = 8;
        this.ip = ip;
        this.port = port;
        this.transferId = transferId;
        this.accept = accept;
    }
};

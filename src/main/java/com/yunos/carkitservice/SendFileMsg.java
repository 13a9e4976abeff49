/*
 * Announces a file of type 7 with the source and destination component ids, the transfer id, the
 * file name, the length and free-form attach info. The constructor's fileLength argument is stored
 * in the length field.
 */
package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

public class SendFileMsg extends XmlMessage {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SendFileMsg.class);
    }

    public SendFileMsg(long src, long dst, int transferId, String fileName, long fileLength, String attachInfo) {
        msgType = 7;
        this.src = src;
        this.dst = dst;
        this.transferId = transferId;
        this.fileName = fileName;
        this.length = fileLength;
        this.attachInfo = attachInfo;
    }

    public long src;
    public long dst;
    public int transferId;
    public String fileName;
    public long length;
    public String attachInfo;

    public native String toString();
}

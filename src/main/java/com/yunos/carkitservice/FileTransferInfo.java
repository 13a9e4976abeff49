/*
 * Plain data holder for one file transfer: peer, path, ids, length and seek offset, plus Bluetooth
 * or socket endpoint details. FileReceiver copies most of these fields into a TransferInfo.
 */
package com.yunos.carkitservice;

import java.util.UUID;

public class FileTransferInfo {
    public String peerName;
    public String attachInfo;
    public boolean isSender;
    public boolean isBluetooth;
    public UUID bluetoothUuid;
    public String bluetoothServiceName;
    public String path;
    public int transferId;
    public int peerTransferId;
    public long length;
    public long seek;
    public long srcComId;
    public long dstComId;
    //for socket
    public String ip;
    public int port;
}

// Stand-in for YunOS CarKit SDK (not served by any registry): file and message transfers.
package com.yunos.carkitsdk;

public interface TransferStatusListener {
    void onReceiveFileNotify(TransferInfo info);

    void onSendFileNotify(TransferInfo info);

    void onReceiveMsgNotify(long srcComponent, int type, String message);
}

package com.yunos.carkitservice;

import com.yunos.carkitsdk.TransferInfo;

/**
 * Progress of outgoing and incoming file transfers.
 */
public interface FileTransferStatusListener {
    void onSendFileStatus(TransferInfo transfer);

    void onRecevieFileStatus(TransferInfo transfer);
}

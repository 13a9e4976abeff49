/*
 * Sets up the receiving side of one file transfer. The constructor copies the FileTransferInfo
 * into a TransferInfo, keeps its seek offset and binds a listening socket before it logs the port.
 * Running, cancelling and socket handling are native. The static gNextPort counter starts at
 * STARTPORT and is shared by every instance.
 */
package com.yunos.carkitservice;

import android.util.Log;

import com.j2c.enhance.SoLoad295726598;
import com.yunos.carkitsdk.TransferInfo;

import java.net.ServerSocket;
import java.net.Socket;

public class FileReceiver implements Runnable {

    public static final String TAG = "FileReceiver";

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", FileReceiver.class);
    }

    public FileReceiver(FileTransferInfo info, FileTransferStatusListener listener, FileTransferManager manager) {
        mFileTransferManager = manager;
        mFileTransferInfo = new TransferInfo(info.peerName, info.path, false, info.length, info.srcComId, info.dstComId,
                info.transferId, info.peerTransferId, info.attachInfo);
        // Starting offset, copied unchanged from info.seek.
        mSeek = info.seek;
        mListener = listener;
        // The socket is bound before the log line below, so mPort is already set when it is
        // printed; the boolean result is ignored.
        bindSocket();
        Log.v(TAG, "create FileReceiver: tranferId=" + mFileTransferInfo.transferId() + " " + mFileTransferInfo.path()
                + "  " + mFileTransferInfo.peerName() + "mPort: " + mPort);
    }

    @Override
    public native void run();

    public native void cancel();

    public native int port();

    public native void setPath(String path);

    public native void setCancel(int flag);

    public native int peerTransferId();

    private native boolean bindSocket();

    private native void closeSocket();

    private native void runFile();

    private native ServerSocket createserverListenSocket();

    public ServerSocket mServerSocket;
    public TransferInfo mFileTransferInfo;
    public int mPort;
    public long mSeek = 0;
    public FileTransferStatusListener mListener;
    public FileTransferManager mFileTransferManager;
    public Socket mDataSocket;
    public static final int MBytes = 1024 * 1024;
    public static final int STARTPORT = 51000;
    public static final int ENDPORT = 52000;
    /**
     * Static, so a single counter is shared across all FileReceiver objects in the process.
     */
    public static int gNextPort = STARTPORT;
}

// Stand-in for YunOS CarKit SDK (not served by any registry): one file transfer and its state.
package com.yunos.carkitsdk;

public class TransferInfo {
    public static final int STATE_TRANSFERRING = 2;
    public static final int STATE_COMPLETED = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_CANCELLED = 5;

    private final String peerName;
    private final String path;
    private final boolean isSender;
    private final long length;
    private final long srcComId;
    private final long dstComId;
    private final int transferId;
    private final int peerTransferId;
    private final String attachInfo;
    int state;

    public TransferInfo(String peerName, String path, boolean isSender, long length, long srcComId, long dstComId,
                        int transferId, int peerTransferId, String attachInfo) {
        this.peerName = peerName;
        this.path = path;
        this.isSender = isSender;
        this.length = length;
        this.srcComId = srcComId;
        this.dstComId = dstComId;
        this.transferId = transferId;
        this.peerTransferId = peerTransferId;
        this.attachInfo = attachInfo;
    }

    public String peerName() {
        return peerName;
    }

    public String path() {
        return path;
    }

    public long length() {
        return length;
    }

    public int transferId() {
        return transferId;
    }

    public int state() {
        return state;
    }

    @Override
    public String toString() {
        return "TransferInfo{id=" + transferId + ", path=" + path + ", length=" + length + ", state=" + state
                + ", sender=" + isSender + ", src=" + srcComId + ", dst=" + dstComId + ", attach=" + attachInfo + "}";
    }
}

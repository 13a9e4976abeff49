/*
 * Describes one chat conversation: its id, state and peer, the sequence ids that bound the known
 * messages, and the read point. All ids are kept as strings, so callers must parse them before
 * comparing them as numbers.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.chat;

public class ChatSession {
    public String chatId;
    public String state;
    /**
     * readPoint and latestSeqId have the same names and types as the fields in MessageReceiptData.
     */
    public String readPoint;
    public String latestSeqId;
    public String earliestSeqId;
    public IMPeerInfo peerInfo;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getReadPoint() {
        return readPoint;
    }

    public void setReadPoint(String readPoint) {
        this.readPoint = readPoint;
    }

    public String getLatestSeqId() {
        return latestSeqId;
    }

    public void setLatestSeqId(String latestSeqId) {
        this.latestSeqId = latestSeqId;
    }

    public IMPeerInfo getPeerInfo() {
        return peerInfo;
    }

    public void setPeerInfo(IMPeerInfo peerInfo) {
        this.peerInfo = peerInfo;
    }

    public String getEarliestSeqId() {
        return earliestSeqId;
    }

    public void setEarliestSeqId(String earliestSeqId) {
        this.earliestSeqId = earliestSeqId;
    }
}

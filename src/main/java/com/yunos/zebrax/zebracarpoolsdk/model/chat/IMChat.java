/*
 * Summary of one chat for a chat list: its latest message, unread info, peer, integer type and
 * earliest sequence id, each with a getter and setter. It shares chatId, state, peerInfo and
 * earliestSeqId with ChatSession, but carries the whole latest message instead of sequence ids.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.chat;

public class IMChat {
    public String chatId;
    public String state;
    /**
     * Holds the full latest message object, whereas ChatSession keeps only latestSeqId.
     */
    public IMMessage latest;
    public IMUnreadInfo unreadInfo;
    public IMPeerInfo peerInfo;
    /**
     * Plain int with no named constants; it is 0 until set.
     */
    public int type;
    public IMBamInfo bmaInfo;
    public String earliestSeqId;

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

    public IMMessage getLatest() {
        return latest;
    }

    public void setLatest(IMMessage latest) {
        this.latest = latest;
    }

    public IMUnreadInfo getUnreadInfo() {
        return unreadInfo;
    }

    public void setUnreadInfo(IMUnreadInfo unreadInfo) {
        this.unreadInfo = unreadInfo;
    }

    public IMPeerInfo getPeerInfo() {
        return peerInfo;
    }

    public void setPeerInfo(IMPeerInfo peerInfo) {
        this.peerInfo = peerInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public IMBamInfo getBmaInfo() {
        return bmaInfo;
    }

    public void setBmaInfo(IMBamInfo bmaInfo) {
        this.bmaInfo = bmaInfo;
    }

    public String getEarliestSeqId() {
        return earliestSeqId;
    }

    public void setEarliestSeqId(String earliestSeqId) {
        this.earliestSeqId = earliestSeqId;
    }
}

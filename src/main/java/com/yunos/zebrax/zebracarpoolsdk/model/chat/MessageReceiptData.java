/*
 * Carries a read receipt for one chat: who read, up to which read point, the latest sequence id
 * and a timestamp, each with a getter and setter. The timestamp is a primitive long, so it is 0
 * when never set, while the string fields stay null.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.chat;

public class MessageReceiptData {
    public String chatId;
    public String readPoint;
    public String latestSeqId;
    public long timestamp;
    public String who;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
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

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getWho() {
        return who;
    }

    public void setWho(String who) {
        this.who = who;
    }
}

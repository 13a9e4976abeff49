/*
 * Holds the ids, sender and target, send time, self and read flags, a MsgType, a MsgBody and a
 * MsgSendStatus of one message. Every field is stored and returned as set, with no checks across
 * fields.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.chat;

/** One chat message as the chat screen shows it. */
public class Message {
    private String chatId;
    private String msgId;
    /**
     * seqId is a long here, unlike the String seqId of IMMessage, so converting between the two
     * needs parsing.
     */
    private long seqId;
    private String senderId;
    private String targetId;
    /**
     * A single time, where IMMessage keeps separate client and server timestamps.
     */
    private long sentTime;
    private boolean self;
    /**
     * self and read stay false until set.
     */
    private boolean read;
    private MsgType msgType;
    /**
     * Nothing here checks that the body's subclass matches msgType; the two are set independently.
     */
    private MsgBody body;
    private MsgSendStatus sentStatus;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getSeqId() {
        return seqId;
    }

    public void setSeqId(long seqId) {
        this.seqId = seqId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public MsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public MsgBody getBody() {
        return body;
    }

    public void setBody(MsgBody body) {
        this.body = body;
    }

    public MsgSendStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(MsgSendStatus sentStatus) {
        this.sentStatus = sentStatus;
    }
}

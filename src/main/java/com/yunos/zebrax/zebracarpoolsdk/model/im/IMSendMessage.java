/*
 * Holds an outgoing message's id, chat id, receiver uid, type string, content string and client
 * timestamp, each stored and returned as set with no checks.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.im;

/** A message as sent to the IM service. */
public class IMSendMessage {
    private String msgId;
    private String chatId;
    private String receiverUid;
    /**
     * msgType is a plain String here, not the MsgType enum that Message uses.
     */
    private String msgType;
    /**
     * Content is a single string, so any structured body must be turned into text before it is
     * set.
     */
    private String content;
    /**
     * Only a client time is kept; there is no server timestamp field.
     */
    private long clientTimestamp;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getReceiverUid() {
        return receiverUid;
    }

    public void setReceiverUid(String receiverUid) {
        this.receiverUid = receiverUid;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getClientTimestamp() {
        return clientTimestamp;
    }

    public void setClientTimestamp(long clientTimestamp) {
        this.clientTimestamp = clientTimestamp;
    }
}

/*
 * Plain holder for an error answer about a chat: a chat id, a read point, a userMessage string and
 * a request id, all stored and returned as set.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.chat;

public class ErrorReceiptData {
    private String chatId;
    /**
     * Kept as a String, not a number, so any ordering on it is left to whoever reads it.
     */
    private String readPoint;
    private String userMessage;
    private String requestId;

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

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}

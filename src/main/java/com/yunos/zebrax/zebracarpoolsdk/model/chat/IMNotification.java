/*
 * Plain holder that pairs a chat id with a content string, both stored and returned as set and
 * null until set.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.chat;

public class IMNotification {
    private String chatId;
    private String content;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

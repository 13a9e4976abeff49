/*
 * Holds the single message string of a text message, stored and returned as set.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.chat;

public class TextMsgBody extends MsgBody {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

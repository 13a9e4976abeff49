/*
 * Plain holder that pairs a piece of text with a tag string; ActionCardMsgBody keeps these in
 * nested lists.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.chat;

public class TagText {
    private String text;
    private String tag;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

/*
 * Plain holder that pairs a title with a content string, both stored and returned as set and null
 * until set.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.trip;

public class NoticeMessage {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

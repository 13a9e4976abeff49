package com.yunos.zebrax.zebracarpoolsdk.model.user;

/** One row of the message centre. */
public class MessageBoxItem {
    private int iconResource;
    private String boxName;
    private String content;
    private String time;
    private String iconUrl;
    private String chatId;
    private int type;
    private int count;
    private boolean unread;

    public MessageBoxItem() {
    }

    public MessageBoxItem(int iconResource, String boxName, String content, String time) {
        this.iconResource = iconResource;
        this.boxName = boxName;
        this.content = content;
        this.time = time;
    }

    public int getIconResource() {
        return iconResource;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}

/*
 * Holds a message-centre row with an icon given as a resource id or a url, a box name, the last
 * message and its time, a chat id, a type, an unread count and an unread flag. Every field is
 * stored and returned as set.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.user;

/** One row of the message centre. */
public class MessageBoxItem {
    private int iconResource;
    private String boxName;
    private String lastMessage;
    /**
     * A String, not a timestamp, so this class does no time formatting.
     */
    private String lastMessageTime;
    private String iconUrl;
    private String chatId;
    private int type;
    /**
     * count and unread are set separately; nothing keeps them consistent.
     */
    private int count;
    private boolean unread;

    /**
     * Leaves every field at its default: null strings, 0 ints and false.
     */
    public MessageBoxItem() {
    }

    /**
     * Sets only the icon resource, name, last message and time; iconUrl, chatId, type, count and
     * unread keep their defaults.
     */
    public MessageBoxItem(int iconResource, String boxName, String lastMessage, String lastMessageTime) {
        this.iconResource = iconResource;
        this.boxName = boxName;
        this.lastMessage = lastMessage;
        this.lastMessageTime = lastMessageTime;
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

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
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

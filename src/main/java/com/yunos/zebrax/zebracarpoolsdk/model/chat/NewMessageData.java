/*
 * Bundles one incoming message with its unread info and notification. Each part is a separate
 * reference that may be null, with a plain getter and setter.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.chat;

public class NewMessageData {
    public IMMessage message;
    public IMUnreadInfo unreadInfo;
    public IMNotification notification;

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }

    public IMUnreadInfo getUnreadInfo() {
        return unreadInfo;
    }

    public void setUnreadInfo(IMUnreadInfo unreadInfo) {
        this.unreadInfo = unreadInfo;
    }

    public IMNotification getNotification() {
        return notification;
    }

    public void setNotification(IMNotification notification) {
        this.notification = notification;
    }
}

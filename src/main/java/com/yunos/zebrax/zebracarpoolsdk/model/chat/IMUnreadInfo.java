/*
 * Holds an unread flag and a count; they are set separately, so nothing keeps count above 0 when
 * unread is true.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.chat;

public class IMUnreadInfo {
    private boolean unread;
    private int count;

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

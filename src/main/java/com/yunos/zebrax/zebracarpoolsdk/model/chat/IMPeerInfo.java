/*
 * Plain holder for a chat peer's uid, nickname and avatar url, each stored and returned as set
 * with no checks, and null until set.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.chat;

public class IMPeerInfo {
    private String uid;
    private String nickName;
    private String avatarUrl;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}

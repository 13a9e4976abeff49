/*
 * Holds a file message's remote url, local path, extension and size, each stored and returned as
 * set.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.chat;

public class FileMsgBody extends MsgBody {
    private String url;
    private String localPath;
    private String ext;
    /**
     * A long that stays 0 until set, so sizes past the int range fit; nothing here checks that it
     * is non-negative.
     */
    private long size;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}

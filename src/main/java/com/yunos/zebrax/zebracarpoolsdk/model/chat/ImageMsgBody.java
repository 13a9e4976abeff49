/*
 * Holds an image message's remote url and local path, plus a thumbnail url and a thumbnail path,
 * each stored and returned as set.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.chat;

public class ImageMsgBody extends MsgBody {
    private String url;
    private String localPath;
    private String thumbUrl;
    /**
     * Nothing links the local paths to the urls; any of the four may be null on its own.
     */
    private String thumbPath;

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

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}

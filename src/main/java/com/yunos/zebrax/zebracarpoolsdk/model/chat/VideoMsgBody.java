/*
 * Holds a video message's remote url, local path and thumbnail path, each stored and returned as
 * set.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.chat;

public class VideoMsgBody extends MsgBody {
    private String url;
    private String localPath;
    /**
     * There is only a thumbnail path here and no thumbnail url, unlike ImageMsgBody.
     */
    private String thumbnailPath;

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

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}

/*
 * Holds a voice message's remote url, local file path, extension and duration, each stored as set,
 * with no link kept between url and localPath.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.chat;

public class AudioMsgBody extends MsgBody {
    private String url;
    private String localPath;
    private String ext;
    /**
     * An int that stays 0 until set; its unit is not fixed by this class.
     */
    private int duration;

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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}

/*
 * Holds a title, plain text, an image url, a list of ActionButton objects and nested TagText
 * content. It also carries the media fields seen in the other body classes here, so one object can
 * hold a message, a file, a thumbnail or a duration alongside the card. Every field is stored and
 * returned as set, and nothing checks that the fields fit together.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.chat;

/** An action card: title, text with tags, and its buttons. */
public class ActionCardMsgBody extends MsgBody {
    private String title;
    private String text;
    private String imageUrl;
    private java.util.List<ActionButton> buttons;
    /**
     * An outer list of inner lists of TagText pieces; both levels are kept as passed and may be
     * null.
     */
    private java.util.List<java.util.List<TagText>> content;
    /**
     * message matches TextMsgBody; url, localPath, ext and size match FileMsgBody, thumbUrl
     * matches ImageMsgBody and duration matches AudioMsgBody.
     */
    private String message;
    private String url;
    private String localPath;
    private String thumbUrl;
    private String ext;
    /**
     * size is a long and duration an int, both 0 until set; their units are not fixed here.
     */
    private long size;
    private int duration;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public java.util.List<ActionButton> getButtons() {
        return buttons;
    }

    public void setButtons(java.util.List<ActionButton> buttons) {
        this.buttons = buttons;
    }

    public java.util.List<java.util.List<TagText>> getContent() {
        return content;
    }

    public void setContent(java.util.List<java.util.List<TagText>> content) {
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}

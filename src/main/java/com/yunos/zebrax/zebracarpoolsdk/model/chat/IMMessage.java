/*
 * Holds a received chat message with string ids, a raw type string and raw content, and derives
 * two display strings from them. getAbstractContent maps the type through MsgType.parseType to a
 * short preview and parses content as JSON only for action cards. getFriendlyTime uses the server
 * timestamp when it is positive and falls back to the client one.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.chat;

/** A message as the IM service sends it. */
public class IMMessage {
    private String chatId;
    private String msgId;
    /**
     * seqId is a String here, while Message keeps it as a long.
     */
    private String seqId;
    private String sender;
    private String type;
    private String content;
    private long clientTimestamp;
    private long serverTimestamp;
    private boolean self;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getClientTimestamp() {
        return clientTimestamp;
    }

    public void setClientTimestamp(long clientTimestamp) {
        this.clientTimestamp = clientTimestamp;
    }

    public long getServerTimestamp() {
        return serverTimestamp;
    }

    public void setServerTimestamp(long serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    /** What a message list shows for it: the text, or the kind of media. */
    public String getAbstractContent() {
        MsgType t = MsgType.parseType(type);
        if (t == MsgType.TEXT) return content;
        if (t == MsgType.AUDIO) return "[语音]";
        if (t == MsgType.IMAGE) return "[图片]";
        if (t == MsgType.VIDEO) return "[视频]";
        // Action card content is parsed as JSON and its title is shown; malformed JSON throws out
        // of this method, and a missing title gives null.
        if (t == MsgType.ACTIONCARD) {
            com.alibaba.fastjson.JSONObject card = com.alibaba.fastjson.JSON.parseObject(content);
            return card == null ? "" : card.getString("title");
        }
        // Any other type, including one parseType does not recognise, falls through to the generic
        // label.
        return "[消息]";
    }

    /** HH:mm for today, MM-dd before. */
    public String getFriendlyTime() {
        // Example: serverTimestamp 0 with a positive clientTimestamp uses the client time; if both
        // are 0, t is 0 and the epoch is formatted.
        long t = serverTimestamp > 0 ? serverTimestamp : clientTimestamp;
        java.util.Calendar now = java.util.Calendar.getInstance(), c = java.util.Calendar.getInstance();
        c.setTimeInMillis(t);
        // Both calendars use the default time zone; a message on the same day of year in an
        // earlier year fails the year test and gets MM-dd.
        boolean today = now.get(java.util.Calendar.YEAR) == c.get(java.util.Calendar.YEAR)
                && now.get(java.util.Calendar.DAY_OF_YEAR) == c.get(java.util.Calendar.DAY_OF_YEAR);
        // A new formatter is built on each call, so calls share no formatter state.
        return new java.text.SimpleDateFormat(today ? "HH:mm" : "MM-dd", java.util.Locale.CHINA).format(c.getTime());
    }
}

/*
 * Holds one push message: business type, message id, ack flag and a raw payload string, with plain
 * accessors.
 */
package com.yunos.zebrax.zebracarpoolsdk.model;

public class PushMessage {
    public String bizType;
    public String msgId;
    /**
     * needAck is a Boolean object, so it can be null, which is not the same as false; unboxing it
     * needs a null check.
     */
    public Boolean needAck;
    public String payload;

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setNeedAck(Boolean needAck) {
        this.needAck = needAck;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public Boolean getNeedAck() {
        return needAck;
    }
}

// Stand-in for Aliyun MQTT client (not served by any registry): a message published on a topic.
package com.aliyun.mqtt.core.message;

public class PublishMessage extends Message {
    private final String topic;
    private final byte[] payload;
    private final byte encrypt;
    private final boolean isBuffer;
    private final boolean isCompress;

    public PublishMessage(String topic, byte[] payload, byte encrypt, boolean isBuffer, boolean isCompress) {
        this.topic = topic;
        this.payload = payload;
        this.encrypt = encrypt;
        this.isBuffer = isBuffer;
        this.isCompress = isCompress;
    }

    public String getTopic() {
        return topic;
    }

    public byte[] getPayload() {
        return payload;
    }

    public byte getEncrypt() {
        return encrypt;
    }

    public boolean getIsBuffer() {
        return isBuffer;
    }

    public boolean getIsCompress() {
        return isCompress;
    }
}

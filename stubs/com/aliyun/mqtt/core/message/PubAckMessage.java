// Stand-in for Aliyun MQTT client (not served by any registry): acknowledgement of a published message (same id).
package com.aliyun.mqtt.core.message;

public class PubAckMessage extends Message {
    public PubAckMessage(int messageID) {
        super(messageID);
    }
}

// Stand-in for Aliyun MQTT client (not served by any registry): a protocol message with its id.
package com.aliyun.mqtt.core.message;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class Message {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final int messageID;

    protected Message() {
        this(NEXT_ID.getAndIncrement());
    }

    protected Message(int messageID) {
        this.messageID = messageID;
    }

    public int getMessageID() {
        return messageID;
    }
}

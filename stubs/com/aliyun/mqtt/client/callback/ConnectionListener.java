// Stand-in for Aliyun MQTT client (not served by any registry): connection events and messages arriving on subscribed topics.
package com.aliyun.mqtt.client.callback;

import com.aliyun.mqtt.core.message.PublishMessage;

public interface ConnectionListener {
    void onConnected();

    void onDisconnected();

    void onPublish(PublishMessage message);
}

// Stand-in for Aliyun MQTT client (not served by any registry): keep-alive message.
package com.aliyun.mqtt.core.message;

public class PongMessage extends Message {
}

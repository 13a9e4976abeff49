// Stand-in for Aliyun MQTT client (not served by any registry): an in-process loopback broker: a message published by any connected client goes to every connected client subscribed to a matching topic (+ and # wildcards).
package com.aliyun.mqtt.client;

import com.aliyun.mqtt.client.callback.Callback;
import com.aliyun.mqtt.client.callback.ConnectionListener;
import com.aliyun.mqtt.core.message.Message;
import com.aliyun.mqtt.core.message.PubAckMessage;
import com.aliyun.mqtt.core.message.PublishMessage;

import org.json.JSONObject;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class MQTTClient {
    private static final List<MQTTClient> CONNECTED = new CopyOnWriteArrayList<>();

    private final Set<String> subscriptions = new CopyOnWriteArraySet<>();
    private volatile boolean connected;
    private ConnectionListener listener;
    public String host;
    public int port;
    public String clientID;
    public String username;
    public String password;
    public short keepAlive;

    public void setHost(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setKeepAlive(short keepAlive) {
        this.keepAlive = keepAlive;
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * Host, port, client ID, credentials and keep-alive are ignored and the connect always
     * succeeds at once, unlike a real MQTT client, which opens a network connection that the
     * broker may refuse.
     */
    public void connect(boolean cleanSession, Callback<?> callback) {
        if (cleanSession) {
            subscriptions.clear();
        }
        connected = true;
        CONNECTED.add(this);
        if (listener != null) {
            listener.onConnected();
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public boolean closed() {
        return !connected;
    }

    /** Leaves the broker, as close does. */
    public void disconnect() {
        close();
    }

    public void close() {
        if (connected) {
            connected = false;
            CONNECTED.remove(this);
            if (listener != null) {
                listener.onDisconnected();
            }
        }
    }

    public void subscribe(String topicFilter) {
        subscriptions.add(topicFilter);
    }

    public void unsubscribe(String topicFilter) {
        subscriptions.remove(topicFilter);
    }

    /** tag may hold "encrypt" (byte), "isBuffer" and "isCompress" (booleans) describing data. */
    public void publish(String topic, byte[] data, JSONObject tag, byte qos, boolean retain, Callback<Message> callback) {
        if (!connected) {
            if (callback != null) {
                callback.onFailure(new IllegalStateException("not connected"));
            }
            return;
        }
        // retain is ignored, so nothing is kept for clients that subscribe later as an MQTT broker
        // would do. Delivery runs synchronously on the publisher's thread, and qos only decides
        // what the callback receives.
        PublishMessage message = new PublishMessage(topic, data,
                tag == null ? 0 : (byte) tag.optInt("encrypt"),
                tag != null && tag.optBoolean("isBuffer"),
                tag != null && tag.optBoolean("isCompress"));
        for (MQTTClient client : CONNECTED) {
            if (client.matches(topic) && client.listener != null) {
                client.listener.onPublish(message);
            }
        }
        if (callback != null) {
            callback.onSuccess(qos > 0 ? new PubAckMessage(message.getMessageID()) : message);
        }
    }

    /** Sends a control message (ping, pong) to the broker. */
    public void addSendMessage(Message message, Callback<Message> callback) {
        if (callback == null) {
            return;
        }
        if (connected) {
            callback.onSuccess(message);
        } else {
            callback.onFailure(new IllegalStateException("not connected"));
        }
    }

    private boolean matches(String topic) {
        for (String filter : subscriptions) {
            if (matches(filter.split("/", -1), topic.split("/", -1))) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(String[] filter, String[] topic) {
        for (int i = 0; i < filter.length; i++) {
            if (filter[i].equals("#")) {
                return true;
            }
            if (i >= topic.length || !(filter[i].equals("+") || filter[i].equals(topic[i]))) {
                return false;
            }
        }
        return filter.length == topic.length;
    }
}

/*
 * Updates the shared LoginStatus on broker connection events. A connect raises connectCount. A
 * disconnect lowers it, marks the client offline and logged out, and asks the events handler to
 * retry. Each published message goes to a new MessageHandler with the client's context and secret
 * key.
 */
package com.yunos.baseservice.cmns_client.client;

import com.aliyun.mqtt.client.callback.ConnectionListener;
import com.aliyun.mqtt.core.message.PublishMessage;
import com.yunos.baseservice.cmns_client.message.MessageHandler;
import com.yunos.baseservice.cmns_client.utils.SystemTools;

/**
 * The broker connection's events: counted connections, a lost connection retried, and each pushed
 * message handed to a MessageHandler with the session key.
 */
public class ConnectListener implements ConnectionListener {
    final MqttClient client;

    public ConnectListener(MqttClient client) {
        this.client = client;
    }

    @Override
    public void onConnected() {
        LoginStatus.connectCount++;
    }

    @Override
    public void onDisconnected() {
        // The floor at 0 means a disconnect with no counted connect leaves 0, not -1.
        LoginStatus.connectCount = Math.max(0, LoginStatus.connectCount - 1);
        LoginStatus.isConnected = false;
        LoginStatus.isLogin = false;
        SystemTools.DebugLog("connection lost");
        if (client.getEventsHandler() != null) {
            client.getEventsHandler().retry();
        }
    }

    @Override
    public void onPublish(PublishMessage message) {
        new MessageHandler(message, client.mContext, client.getSecretKey());
    }
}

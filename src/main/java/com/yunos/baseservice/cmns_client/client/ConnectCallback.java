package com.yunos.baseservice.cmns_client.client;

import com.aliyun.mqtt.client.callback.Callback;
import com.aliyun.mqtt.core.message.Message;
import com.yunos.baseservice.cmns_client.utils.SystemTools;

/**
 * The result of connecting: on success the user is logged in, a device token is asked for once and
 * the user's info sent; on failure the connection is retried.
 */
public class ConnectCallback implements Callback<Message> {
    final MqttClient client;

    public ConnectCallback(MqttClient client) {
        this.client = client;
    }

    @Override
    public void onSuccess(Message result) {
        LoginStatus.isConnected = true;
        LoginStatus.isConnecting = false;
        LoginStatus.connectingNow = false;
        LoginStatus.isLogin = true;
        LoginStatus.failedCount = 0;
        if (client.getEventsHandler() != null) {
            client.getEventsHandler().stopRetry();
        }
        if (LoginStatus.deviceToken == null) {
            client.genDeviceToken();
        }
        client.sendUserInfo(client.getUserInfo(), true);
        client.sendConnectedBroadcast(0);
    }

    @Override
    public void onFailure(Throwable error) {
        SystemTools.DebugLog("connect failed: " + error);
        LoginStatus.isConnected = false;
        LoginStatus.connectingNow = false;
        if (client.getEventsHandler() != null) {
            client.getEventsHandler().retry();
        }
    }
}

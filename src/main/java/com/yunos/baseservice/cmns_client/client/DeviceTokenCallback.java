package com.yunos.baseservice.cmns_client.client;

import com.aliyun.mqtt.client.callback.Callback;
import com.aliyun.mqtt.core.message.Message;
import com.yunos.baseservice.cmns_client.utils.SystemTools;

/**
 * The broker's answer to the device-token request (the token itself comes back as a pushed message): logged.
 */
public class DeviceTokenCallback implements Callback<Message> {
    final MqttClient client;

    public DeviceTokenCallback(MqttClient client) {
        this.client = client;
    }

    @Override
    public void onSuccess(Message result) {
        SystemTools.DebugLog("DeviceTokenCallback success");
    }

    @Override
    public void onFailure(Throwable error) {
        SystemTools.DebugLog("DeviceTokenCallback failed: " + error);
    }
}

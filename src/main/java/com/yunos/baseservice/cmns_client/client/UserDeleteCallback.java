/*
 * Callback that only logs and changes no state. Success writes a fixed line, and failure appends
 * the error's text through SystemTools.DebugLog.
 */
package com.yunos.baseservice.cmns_client.client;

import com.aliyun.mqtt.client.callback.Callback;
import com.aliyun.mqtt.core.message.Message;
import com.yunos.baseservice.cmns_client.utils.SystemTools;

/**
 * The broker's answer to the user's deletion sent to the broker: logged.
 */
public class UserDeleteCallback implements Callback<Message> {
    final MqttClient client;

    public UserDeleteCallback(MqttClient client) {
        this.client = client;
    }

    @Override
    public void onSuccess(Message result) {
        SystemTools.DebugLog("UserDeleteCallback success");
    }

    @Override
    public void onFailure(Throwable error) {
        // The Throwable is joined by string concatenation, so a null error logs as "null".
        SystemTools.DebugLog("UserDeleteCallback failed: " + error);
    }
}

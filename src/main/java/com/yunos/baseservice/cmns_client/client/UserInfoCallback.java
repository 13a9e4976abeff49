/*
 * Callback that records the outcome in the debug log and nothing else. Success writes a fixed
 * line, and failure adds the error's string form.
 */
package com.yunos.baseservice.cmns_client.client;

import com.aliyun.mqtt.client.callback.Callback;
import com.aliyun.mqtt.core.message.Message;
import com.yunos.baseservice.cmns_client.utils.SystemTools;

/**
 * The broker's answer to the user's info sent to the broker: logged.
 */
public class UserInfoCallback implements Callback<Message> {
    final MqttClient client;

    public UserInfoCallback(MqttClient client) {
        this.client = client;
    }

    @Override
    public void onSuccess(Message result) {
        SystemTools.DebugLog("UserInfoCallback success");
    }

    @Override
    public void onFailure(Throwable error) {
        // String concatenation turns a null error into the text "null" rather than throwing.
        SystemTools.DebugLog("UserInfoCallback failed: " + error);
    }
}

/*
 * Callback that receives a notification as a topic, a body and string extras.
 */
package com.yunos.zebrax.zebracarpoolsdk.interfaces;

import java.util.Map;

public interface INotificationListener {
    void onNotification(String topic, String body, Map<String, String> extras);
}

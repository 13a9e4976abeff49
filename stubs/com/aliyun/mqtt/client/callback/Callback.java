// Stand-in for Aliyun MQTT client (not served by any registry): result of an operation.
package com.aliyun.mqtt.client.callback;

public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(Throwable error);
}

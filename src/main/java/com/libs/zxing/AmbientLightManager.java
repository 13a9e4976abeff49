/*
 * Holds a light-sensor listener for one context and unregisters it in stop.
 */
package com.libs.zxing;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 环境光监听的释放：界面暂停时注销已注册的光线传感器监听
 */
final class AmbientLightManager {
    private final Context context;
    private SensorEventListener listener;

    AmbientLightManager(Context context) {
        this.context = context;
    }

    void stop() {
        if (listener != null) {
            ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(listener);
            // Clearing the field makes a second stop do nothing.
            listener = null;
        }
    }
}

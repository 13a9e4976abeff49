/*
 * Listens to the rotation-vector sensor and sets the attached map marker's rotate angle from the
 * phone's azimuth. Registering and unregistering are left to the caller, and the marker comes
 * through setCurrentMarker; events before a marker is set are ignored.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.amap.api.maps.model.Marker;

/** Turns the user's location marker the way the phone points. */
public class SensorEventHelper implements SensorEventListener {
    private final SensorManager mSensorManager;
    private final Sensor mSensor;
    private Marker mMarker;

    public SensorEventHelper(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Null when there is no sensor manager or no rotation-vector sensor, which makes register
        // and unregister no-ops.
        mSensor = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    public void registerSensorListener() {
        if (mSensor != null) mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void unRegisterSensorListener() {
        if (mSensor != null) mSensorManager.unregisterListener(this, mSensor);
    }

    public void setCurrentMarker(Marker marker) {
        mMarker = marker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mMarker == null) return;
        float[] r = new float[9], o = new float[3];
        SensorManager.getRotationMatrixFromVector(r, event.values);
        SensorManager.getOrientation(r, o);
        // getOrientation puts the azimuth in o[0] as radians from -π to π, so the angle ranges
        // from 180 to 540; an azimuth of π/2 (90°) gives 270.
        mMarker.setRotateAngle(360 - (float) Math.toDegrees(o[0]));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

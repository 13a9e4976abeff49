package com.yunos.carkitservice;

import android.bluetooth.BluetoothDevice;

/**
 * Bluetooth events passed on by BluetoothProxy.
 */
public interface BluetoothProxyListener {
    void onBluetoothConnected(String mac);

    void onBluetoothDiconnected(String mac);

    void onBluetoothLinkConnected(BluetoothDevice device);
}

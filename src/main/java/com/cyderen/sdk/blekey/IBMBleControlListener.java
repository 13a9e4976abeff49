/*
 * Callbacks for the TBOX Bluetooth link: scan hits with signal strength and raw advertisement,
 * TBOX connect results, and GATT state changes.
 */
package com.cyderen.sdk.blekey;

import android.bluetooth.BluetoothDevice;

public interface IBMBleControlListener {

    // 扫描到手机附近有tbox信号
    void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord);

    // TBOX已连接
    void onTboxConnected(int reason);

    // TBOX连接失败
    void onTboxConnectFailure(int reason);

    // GATT已连接
    void onGattConnected();

    // GATT断开连接
    void onGattDisconnected();

    // GATT连接状态异常
    void onGattConnectStateError();

    /**
     * The counterpart to onTboxConnected, but it carries no reason code.
     */
    void onTboxDisconnected();
}

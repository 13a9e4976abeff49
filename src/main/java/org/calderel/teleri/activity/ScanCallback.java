/*
 * Gets each low-energy scan hit on the Bluetooth callback thread and passes it to the activity's
 * device adapter on the UI thread, where the adapter and its list view can be changed safely.
 */
package org.calderel.teleri.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * 低功耗蓝牙扫描到设备：在主线程加进设备列表
 */
class ScanCallback implements BluetoothAdapter.LeScanCallback {
    private final SmartConnectActivity activity;

    ScanCallback(SmartConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
        activity.runOnUiThread(() -> {
            activity.deviceAdapter.addDevice(device);
            activity.deviceAdapter.notifyDataSetChanged();
        });
    }
}

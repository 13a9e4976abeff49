/*
 * Runnable that captures a BluetoothGattCallback together with a BluetoothGatt client, both final
 * and set once in the constructor, for its native run method; the static block runs loadJ2CSo for
 * this class on first initialisation.
 */
package com.cyderen.sdk.blekey;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

import com.j2c.enhance.SoLoad295726598;

public class GattCallbackTask implements Runnable {
    public final BluetoothGattCallback callback;

    public final BluetoothGatt gatt;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", GattCallbackTask.class);
    }

    public GattCallbackTask(BluetoothGattCallback callback, BluetoothGatt gatt) {
        this.callback = callback;
        this.gatt = gatt;
    }

    @Override
    public native void run();
}

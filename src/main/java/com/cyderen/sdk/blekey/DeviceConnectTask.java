/*
 * Runnable that pairs a BleConnection with the BluetoothDevice it acts on, both fixed in the
 * constructor, for its native run method; loadJ2CSo runs for this class when it is first
 * initialised.
 */
package com.cyderen.sdk.blekey;

import android.bluetooth.BluetoothDevice;

import com.j2c.enhance.SoLoad295726598;

public class DeviceConnectTask implements Runnable {

    public final BleConnection connection;

    public final BluetoothDevice device;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DeviceConnectTask.class);
    }

    public DeviceConnectTask(BleConnection connection, BluetoothDevice device) {
        this.connection = connection;
        this.device = device;
    }

    @Override
    public native void run();
}

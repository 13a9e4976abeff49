/*
 * A Runnable that carries a control manager and a Bluetooth device into a run method implemented
 * in native code.
 */
package com.cyderen.sdk.blekey;

import android.bluetooth.BluetoothDevice;

import com.j2c.enhance.SoLoad295726598;

public class BMBleControlManager$3 implements Runnable {
    /**
     * run takes no arguments, so the manager and device reach it through these final fields, which
     * are fixed at construction.
     */
    public final BMBleControlManager manager;

    public final BluetoothDevice device;

    // Loads the native implementation of run().
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BMBleControlManager$3.class);
    }

    public BMBleControlManager$3(BMBleControlManager manager, BluetoothDevice device) {
        this.manager = manager;
        this.device = device;
    }

    @Override
    public native void run();
}

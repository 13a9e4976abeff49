/*
 * Thin wrappers over the default BluetoothAdapter. A device without Bluetooth yields a null
 * adapter, so the checks report false and enable or disable do nothing.
 */
package org.calderel.teleri.util;

import android.bluetooth.BluetoothAdapter;

/**
 * 手机与车机互联用的蓝牙：是否打开、正在打开、打开、关闭（没有蓝牙的设备一律为关）
 */
public class CarLinkUtils {

    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public static boolean isEnabled() {
        BluetoothAdapter a = adapter();
        return a != null && a.isEnabled();
    }

    public static boolean isEnabling() {
        BluetoothAdapter a = adapter();
        return a != null && a.getState() == BluetoothAdapter.STATE_TURNING_ON;
    }

    public static void enable() {
        BluetoothAdapter a = adapter();
        // enable only starts the switch; until it finishes, the state is STATE_TURNING_ON, which
        // isEnabling reports.
        if (a != null) a.enable();
    }

    public static void disable() {
        BluetoothAdapter a = adapter();
        if (a != null) a.disable();
    }
}

/*
 * Checks and requests the phone's Bluetooth state through the default adapter.
 */
package org.calderel.teleri.mychargingpile.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

/**
 * 手机蓝牙开关：是否已打开，请求系统打开蓝牙
 */
public class BleBluetoothUtil {

    public static boolean isBluetoothOpened() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth has no default adapter and counts as closed.
        return adapter != null && adapter.isEnabled();
    }

    public static void openBluetoothSettingForResult(Activity activity, int requestCode) {
        // The system asks the user and reports the choice to the activity's onActivityResult under
        // requestCode.
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
    }
}

/*
 * Static helpers for classic Bluetooth discovery and BLE advertising, with state kept in static
 * fields. startBluetoothScan registers a BlueScanBroadcastReceiver, sets sIsBlueScanning and
 * starts discovery. The receiver turns each found device into a map through parseBtDevice2Map,
 * adds its signal strength and reports the device. When discovery finishes it hands over the whole
 * list and calls stopBluetoothScan, which cancels discovery, unregisters the receiver and clears
 * the flag. Advertising works the same way: startBleAdvertise keeps the advertiser in
 * sBluetoothLeAdvertiser and passes the shared advertiseCallback, and stopBleAdvertise needs both
 * of these to stop it.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.HashMap;

public class BluetoothUtil {

    public static final String TAG = "Bluetooth";
    /**
     * Set by startBleAdvertise and cleared by stopBleAdvertise, so a second stop, or a stop with
     * no start before it, does nothing.
     */
    public static BluetoothLeAdvertiser sBluetoothLeAdvertiser;
    /**
     * Keeps the exact receiver instance so stopBluetoothScan can unregister it; null while no scan
     * receiver is registered.
     */
    public static BroadcastReceiver sBlueScanReceiver;
    /**
     * True from just before startDiscovery until stopBluetoothScan, so a second start during a
     * scan returns early instead of registering another receiver.
     */
    public static boolean sIsBlueScanning = false;

    /**
     * A single shared instance: stopAdvertising finds the advertisement by its callback, so stop
     * must pass the same object that start used. It only logs, so callers never learn whether
     * advertising really started.
     */
    public static AdvertiseCallback advertiseCallback = new AdvertiseCallback() {

        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
            if (settingsInEffect != null) {
                LogUtil.d(TAG, "onStartSuccess TxPowerLv=" + settingsInEffect.getTxPowerLevel() + " mode=" + settingsInEffect.getMode() + " timeout=" + settingsInEffect.getTimeout());
            } else {
                LogUtil.e(TAG, "onStartSuccess, settingInEffect is null");
            }

            LogUtil.e(TAG, "onStartSuccess settingsInEffect" + settingsInEffect);
        }

        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            LogUtil.e(TAG, "onStartFailure errorCode" + errorCode);

            // Known failure codes each get a specific log line; any other code is logged only by
            // the generic line above.
            if (errorCode == AdvertiseCallback.ADVERTISE_FAILED_DATA_TOO_LARGE) {
                LogUtil.e(TAG, "Failed to start advertising as the advertise data to be broadcasted is larger than 31 bytes.");
            } else if (errorCode == AdvertiseCallback.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS) {
                LogUtil.e(TAG, "Failed to start advertising because no advertising instance is available.");
            } else if (errorCode == AdvertiseCallback.ADVERTISE_FAILED_ALREADY_STARTED) {
                LogUtil.e(TAG, "Failed to start advertising as the advertising is already started");
            } else if (errorCode == AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR) {
                LogUtil.e(TAG, "Operation failed due to an internal error");
            } else if (errorCode == AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED) {
                LogUtil.e(TAG, "This feature is not supported on this platform");
            }
        }
    };


    /**
     * True only when every step succeeds: non-null context, the LE feature is declared, and a
     * manager, an adapter and an advertiser all exist. A device whose adapter yields no advertiser
     * therefore counts as unsupported.
     */
    public static boolean isSupportBle(Context context) {
        if (context != null) {
            boolean supportBle = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
            if (supportBle) {
                BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                if (bluetoothManager != null) {
                    BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
                    if (bluetoothAdapter != null && bluetoothAdapter.getBluetoothLeAdvertiser() != null) {
                        return true;
                    }
                }
            }
        }

        return false;
    }



    /**
     * Reports the adapter's enabled state, or false when there is no manager or adapter.
     */
    public static boolean isBluetoothOpened(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null && bluetoothManager.getAdapter() != null) {
            return bluetoothManager.getAdapter().isEnabled();
        }
        return false;
    }

    /**
     * Shows the system prompt asking the user to turn Bluetooth on; the answer comes back to the
     * activity's onActivityResult under requestCode.
     */
    public static void openBluetooth(Activity activity, int requestCode) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(enableBtIntent, requestCode);
    }

    /**
     * If the manager or adapter is missing, nothing is registered and the flag stays false, so a
     * later call can try again.
     */
    public static void startBluetoothScan(Context context, BlueScanResultCallback blueScanResultCallback) {
        if (sIsBlueScanning) {
            return;
        }

        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter != null) {
                LogUtil.d(TAG, "startBluetoothScan, adapter:" + bluetoothAdapter);
                LogUtil.d(TAG, "startBluetoothScan, isDiscovering:" + bluetoothAdapter.isDiscovering());
                // A new receiver per scan, so each scan starts with an empty result list.
                sBlueScanReceiver = new BlueScanBroadcastReceiver(blueScanResultCallback);
                IntentFilter filter = new IntentFilter();
                filter.addAction(BluetoothDevice.ACTION_FOUND);
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                // Registered before startDiscovery so the started broadcast and early found
                // broadcasts are not missed.
                context.registerReceiver(sBlueScanReceiver, filter);
                sIsBlueScanning = true;
                // The boolean result of startDiscovery is ignored, so the flag stays true even if
                // discovery does not start.
                bluetoothAdapter.startDiscovery();
            }
        }
    }

    /**
     * The receiver calls this itself when discovery finishes, so a later explicit stop sees the
     * flag false and returns.
     */
    public static void stopBluetoothScan(Context context) {
        if (!sIsBlueScanning) {
            return;
        }

        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter != null) {
                bluetoothAdapter.cancelDiscovery();
                if (sBlueScanReceiver != null) {
                    LogUtil.d(TAG, "stopBluetoothScan");
                    context.unregisterReceiver(sBlueScanReceiver);
                    sBlueScanReceiver = null;
                }
            }
        }
        // Cleared even when no manager or adapter was found, so a failed stop never blocks the
        // next start.
        sIsBlueScanning = false;
    }


    /**
     * Returns true once the request is handed to the advertiser; success or failure arrives later
     * only in advertiseCallback's logs.
     */
    public static boolean startBleAdvertise(Context context, boolean connectable, byte[] data) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter != null) {
                sBluetoothLeAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
                if (sBluetoothLeAdvertiser != null) {
                    LogUtil.d(TAG, "startBleAdvertise");
                    // A timeout of 0 means no time limit, so advertising runs until
                    // stopBleAdvertise.
                    sBluetoothLeAdvertiser.startAdvertising(createAdvSettings(connectable, 0), createAdvertiseData(data), advertiseCallback);
                    return true;
                }
            }
        }
        return false;
    }


    public static void stopBleAdvertise() {
        if (sBluetoothLeAdvertiser != null) {
            LogUtil.d(TAG, "stopBleAdvertise");
            sBluetoothLeAdvertiser.stopAdvertising(advertiseCallback);
            sBluetoothLeAdvertiser = null;
        }
    }


    /**
     * Always uses balanced mode and high transmit power; only connectability and the timeout in
     * milliseconds vary.
     */
    public static AdvertiseSettings createAdvSettings(boolean connectable, int timeoutInMillis) {
        AdvertiseSettings.Builder builder = new AdvertiseSettings.Builder();
        builder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_BALANCED);
        builder.setConnectable(connectable);
        builder.setTimeout(timeoutInMillis);
        builder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
        return builder.build();
    }


    /**
     * The device name is always included, and the manufacturer data goes under id 0 only when it
     * is non-null. Name and data together must fit the advertising payload, or onStartFailure
     * reports DATA_TOO_LARGE.
     */
    public static AdvertiseData createAdvertiseData(byte[] data) {
        AdvertiseData.Builder dataBuilder = new AdvertiseData.Builder();
        dataBuilder.setIncludeDeviceName(true);
        if (data != null) {
            dataBuilder.addManufacturerData(0, data);
        }

        AdvertiseData advertiseData = dataBuilder.build();
        LogUtil.d(TAG, "AdvertiseData:" + advertiseData);

        return advertiseData;
    }


    /**
     * onNewDevice fires once per found broadcast; onScanResult fires once, when discovery
     * finishes, with the maps of all devices.
     */
    public interface BlueScanResultCallback {

        void onNewDevice(BluetoothDevice device);

        void onScanResult(ArrayList<HashMap<String, Object>> arrayList);

    }


    private static class BlueScanBroadcastReceiver extends BroadcastReceiver {

        public BlueScanResultCallback mCallback;
        /**
         * Gets one map per found broadcast with no de-duplication, so a device reported twice
         * appears twice.
         */
        public ArrayList<HashMap<String, Object>> mScanResult;

        public BlueScanBroadcastReceiver(BlueScanResultCallback callback) {
            mCallback = callback;
            mScanResult = new ArrayList<>();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null) {
                    LogUtil.d(TAG, "onScanResult, device is null");
                    return;
                }

                HashMap<String, Object> map = parseBtDevice2Map(device);
                // Stored as a boxed Short, and 0 when the broadcast carries no RSSI extra.
                map.put("rssi", intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 0));
                mScanResult.add(map);
                if (mCallback != null) {
                    mCallback.onNewDevice(device);
                }

                LogUtil.d(TAG, "onScanDevice: " + device.getAddress() + ", " + device.getName());

            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                LogUtil.d(TAG, "正在扫描");

            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                LogUtil.d(TAG, "扫描完成");
                // Passes the receiver's own list, not a copy.
                if (mCallback != null && mScanResult != null) {
                    mCallback.onScanResult(mScanResult);
                }

                // Ends the scan from inside this receiver: it cancels discovery, unregisters this
                // instance and clears the scanning flag.
                BluetoothUtil.stopBluetoothScan(context);
            }
        }
    }


    /**
     * Builds a map with the keys name, address, bondState, majorClass and deviceClass, plus type
     * on API 18 and up and uuids for bonded devices. A null device gives an empty map.
     */
    public static HashMap<String, Object> parseBtDevice2Map(BluetoothDevice device) {

        HashMap<String, Object> deviceMap = new HashMap<>();

        if (device == null) {
            return deviceMap;

        }

        // An exception at any step, for example a null BluetoothClass, stops the filling; the
        // returned map then holds only the keys put before it.
        try {

            deviceMap.put("name", device.getName());

            deviceMap.put("address", device.getAddress());

            deviceMap.put("bondState", device.getBondState());

            BluetoothClass bluetoothClass = device.getBluetoothClass();

            int majorBtClass = bluetoothClass.getMajorDeviceClass();

            int fullBtClass = bluetoothClass.getDeviceClass();

            deviceMap.put("majorClass", majorBtClass);

            deviceMap.put("deviceClass", fullBtClass);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

                deviceMap.put("type", device.getType());

            }


            // UUIDs are read only for bonded devices; the list is left empty when getUuids returns
            // null or an empty array.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && device.getBondState() == BluetoothDevice.BOND_BONDED) {

                ArrayList<String> uuids = new ArrayList<>();

                ParcelUuid[] parcelUuids = device.getUuids();

                if (parcelUuids != null && parcelUuids.length > 0) {

                    for (ParcelUuid parcelUuid : parcelUuids) {

                        if (parcelUuid != null && parcelUuid.getUuid() != null) {

                            uuids.add(parcelUuid.getUuid().toString());

                        }

                    }

                }

                // Each UUID is stored as its string form, skipping null entries.
                deviceMap.put("uuids", uuids);

            }

        } catch (Throwable e) {

            e.printStackTrace();

        }

        return deviceMap;

    }

}

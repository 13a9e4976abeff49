/*
 * Runs one Bluetooth LE scan and one GATT client at a time, and reports each event to a single
 * BleConnectionListener. startScan raises the scanning flag, and leScanCallback passes found
 * devices to the main thread only while that flag is up; stopScan lowers it. connect closes any
 * earlier client, then opens a new one wired to gattCallback. gattCallback updates connected and
 * connectionState, starts service discovery on connect, and forwards the discovery and
 * notification results. writeHex sends bytes through whichever client is current.
 */
package com.cyderen.sdk.blekey;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.j2c.enhance.SoLoad295726598;

import java.lang.invoke.MethodHandles;
import java.util.UUID;

/**
 * Holds the scan and connection state for one Bluetooth connection. Its work methods d and b are
 * native.
 */
public class BleConnection {

    /**
     * Last newState seen by onConnectionStateChange (0 is STATE_DISCONNECTED); disconnectGatt and
     * releaseGatt reset connected but leave this value unchanged.
     */
    public int connectionState = 0;


    public Context context;

    public BluetoothAdapter bluetoothAdapter;

    public BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        static {
            // The anonymous class has no name to refer to, so it is looked up from here
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MethodHandles.lookup().lookupClass());
        }

        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] bytes) {
            // Results arriving after stopScan cleared scanning are dropped, and the listener runs
            // on the main thread through mainHandler.
            if (scanning) mainHandler.post(() -> listener.onDeviceFound(bluetoothDevice, rssi, bytes));
        }
    };

    /**
     * Current client; null until connect, and again after disconnectGatt or after releaseGatt of
     * this same object.
     */
    public BluetoothGatt gatt;

    public UUID[] serviceUuids;
    public BleConnectionListener listener;

    /**
     * True from startScan until stopScan; it gates scan results and turns repeated stopScan calls
     * into no-ops.
     */
    public boolean scanning;

    public boolean connected;

    public Handler mainHandler;

    public BluetoothDevice device;

    /**
     * One instance serves every connectGatt call; unlike scan results, its events reach the
     * listener on the callback's own thread, not through mainHandler.
     */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        static {
            // The anonymous class has no name to refer to, so it is looked up from here
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MethodHandles.lookup().lookupClass());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            listener.onCharacteristicChanged(gatt, characteristic);
        }

        // Write completions and their status are not passed on to the listener.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic
                characteristic, int status) {
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            listener.onDescriptorWrite(gatt);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Any state other than STATE_CONNECTED counts as disconnected, so connecting (1) or
            // disconnecting (3) also fires onDisconnected; status is not checked.
            connected = newState == BluetoothGatt.STATE_CONNECTED;
            connectionState = newState;
            if (connected) {
                listener.onConnected();
                // Discovery starts after onConnected returns; its outcome arrives in
                // onServicesDiscovered.
                gatt.discoverServices();
            } else {
                listener.onDisconnected();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Status passes through unchanged; GATT_SUCCESS is 0.
            listener.onGattStatus(gatt, status);
        }
    };

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BleConnection.class);
    }

    public BleConnection(Context context, BleConnectionListener listener) {
        this.listener = listener;
        this.context = context;
        bluetoothAdapter = ((BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Bound to the main looper, so scan results reach the listener there whatever thread built
        // this object.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    // Scans for the car's module advertising its service
    public void startScan(UUID[] serviceUuids) {
        this.serviceUuids = serviceUuids;
        // Set before startLeScan so that immediate results are not dropped; the boolean that
        // startLeScan returns is ignored, so onScanStarted fires even if the scan failed.
        scanning = true;
        bluetoothAdapter.startLeScan(serviceUuids, leScanCallback);
        listener.onScanStarted();
    }

    public void stopScan() {
        // Repeated calls do nothing, so onScanStopped fires at most once per startScan.
        if (!scanning) return;
        scanning = false;
        bluetoothAdapter.stopLeScan(leScanCallback);
        listener.onScanStopped();
    }

    public void disconnectGatt() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        gatt = null;
        connected = false;
    }

    public native void d();

    public void connect(BluetoothDevice bluetoothDevice) {
        // Closing the old client first keeps at most one in gatt; autoConnect false makes a direct
        // attempt whose result reaches gattCallback.
        disconnectGatt();
        device = bluetoothDevice;
        gatt = bluetoothDevice.connectGatt(context, false, gattCallback);
    }

    public final native void b(BluetoothDevice device);

    /** Releases a GATT client that is done with (a dropped connection's); the current one is forgotten. */
    public final void releaseGatt(BluetoothGatt gatt) {
        gatt.close();
        // Identity check: closing an older client leaves gatt and connected untouched.
        if (this.gatt == gatt) {
            this.gatt = null;
            connected = false;
        }
    }

    public void writeHex(BluetoothGattCharacteristic characteristic, String hex) {
        // Two hex digits make one byte, so an odd trailing digit is ignored: "A0F" gives one byte,
        // 0xA0. A non-hex pair makes parseInt throw before anything is sent.
        byte[] v = new byte[hex.length() / 2];
        // The cast keeps the low 8 bits: "FF" parses to 255 and is stored as -1.
        for (int i = 0; i < v.length; i++) v[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        characteristic.setValue(v);
        // With no client, the value is still set on the characteristic but nothing is sent; the
        // result of writeCharacteristic is ignored.
        if (gatt != null) gatt.writeCharacteristic(characteristic);
    }

    public interface BleConnectionListener {

        void onScanStarted();

        void onScanStopped();

        void onConnected();

        void onDisconnected();

        void onDeviceFound(BluetoothDevice ble, int rssi, byte[] scanRecord);

        void onGattStatus(BluetoothGatt gatt, int status);

        void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic gattCharacteristic);

        void onDescriptorWrite(BluetoothGatt gatt);

    }
}

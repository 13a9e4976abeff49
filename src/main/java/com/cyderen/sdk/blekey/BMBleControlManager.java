/*
 * Drives a Bluetooth LE key session with a vehicle box. startConnection stores the credentials and
 * scans for a service UUID built from the serial number. The first device found is connected, its
 * write and notify characteristics are located, notifications are enabled, and a booking frame
 * carrying the token is written. The key's answer frames are parsed in gattCallback: an accepted
 * booking opens the session, and lock, unlock and unlockTrunk then write command frames. Listener
 * callbacks are mostly posted to the main looper. init must run before destroy, which unregisters
 * the receiver that init registered.
 */
package com.cyderen.sdk.blekey;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.j2c.enhance.SoLoad295726598;

import java.lang.invoke.MethodHandles;
import java.security.InvalidParameterException;
import java.util.Map;
import java.util.UUID;

public class BMBleControlManager {
    /**
     * findCharacteristics assigns writeCharacteristic and notifyCharacteristic; this field and the
     * other characteristic fields are read through the static getters below.
     */
    public BluetoothGattCharacteristic pairCharacteristic;
    public BluetoothGattCharacteristic sessionCharacteristic;
    public BluetoothGattCharacteristic statusCharacteristic;
    public BluetoothGattCharacteristic readCharacteristic;
    public BluetoothGattCharacteristic commandCharacteristic;
    public BluetoothGattCharacteristic stateCharacteristic;
    public OnBluetoothStateChangeListener stateChangeListener;
    /**
     * The token is written in both the booking frame and every command frame, and it becomes
     * sessionKey once the booking is accepted.
     */
    public String token;
    public String secret;
    /**
     * A non-null value marks an open session. send refuses commands while it is null, and
     * disconnection resets it.
     */
    public String sessionKey;
    public String keyId;
    public String serialNumber;
    public String address;
    public CommandTypeEnum commandType;
    /**
     * Holds one UUID derived from the serial number. It is reused by setUpKeyService and by
     * reconnectBluetoothDevice when it has to rescan.
     */
    public UUID[] serviceUuids;
    public BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothGattCharacteristic indicateCharacteristic;
    public BluetoothGattCharacteristic notifyCharacteristic;
    public BluetoothGattCharacteristic unlockCharacteristic;
    public BluetoothGattCharacteristic lockCharacteristic;
    public BluetoothGattCharacteristic trunkCharacteristic;
    public BluetoothGattCharacteristic authCharacteristic;
    public BluetoothGattCharacteristic encryptCharacteristic;
    public BluetoothGattCharacteristic keyCharacteristic;
    public BluetoothGattCharacteristic resetCharacteristic;
    public boolean enabled = true;
    /**
     * Listens for adapter state broadcasts and tears the link down when Bluetooth turns off,
     * before passing the state on to any state listener.
     */
    public BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        // The implementation of this receiver lives in the native library.
        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MethodHandles.lookup().lookupClass());
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            // The listener's constants carry the same values as BluetoothAdapter's states, so the
            // extra is compared against them directly.
            if (state == OnBluetoothStateChangeListener.STATE_OFF) disconnect();
            if (stateChangeListener != null) stateChangeListener.onStateChange(state);
        }
    };
    /**
     * Receives scan, connection and GATT events from BleConnection and advances the connection
     * sequence.
     */
    public BleConnection.BleConnectionListener gattCallback = new BleConnection.BleConnectionListener() {
        // The implementation of this listener lives in the native library.
        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MethodHandles.lookup().lookupClass());
        }

        @Override
        public void onScanStarted() {
        }

        @Override
        public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Unlike the other listener calls, this one is not posted to mainHandler.
            controlListener.onLeScan(device, rssi, scanRecord);
            // The scan is filtered by the key's service UUID, so the first match stops scanning
            // and is connected.
            connectFoundDevice(device);
        }

        @Override
        public void onGattStatus(BluetoothGatt gatt, int status) {
            // Any status other than GATT_SUCCESS reports an error and skips setting up the
            // service.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                mainHandler.post(() -> controlListener.onGattConnectStateError());
                return;
            }
            setUpKeyService(gatt);
        }

        // Answer frames: [type][0 = done, else refused][status or reason]
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] v = characteristic.getValue();
            // Frames shorter than three bytes are ignored. For example, the bytes 0x50 0x00 0xC8
            // are an accepted booking with code 200, because the 0xff mask turns the signed byte
            // -56 into 200.
            if (v == null || v.length < 3) return;
            boolean ok = v[1] == 0;
            int code = v[2] & 0xff;
            if (v[0] == BleKeyConstant.BOOKING_ID_TYPE) {
                // sessionKey is set before the callback is posted, so a command issued from
                // onTboxConnected already passes send's session check. A refusal clears the
                // session.
                sessionKey = ok ? token : null;
                mainHandler.post(() -> {
                    if (ok) controlListener.onTboxConnected(code);
                    else controlListener.onTboxConnectFailure(code);
                });
                return;
            }
            // Frames whose first byte of() maps to null are dropped without notifying anyone.
            CommandTypeEnum type = CommandTypeEnum.of(v[0]);
            if (type == null) return;
            mainHandler.post(() -> {
                if (ok) commandListener.onCommandSuccess(type, code);
                else commandListener.onCommandFailure(type, code);
            });
        }

        // The notify descriptor is written: the key now answers, so the booking frame goes out.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt) {
            sendBookingFrame();
        }

        @Override
        public void onScanStopped() {
        }

        @Override
        public void onConnected() {
            mainHandler.post(() -> controlListener.onGattConnected());
        }

        @Override
        public void onDisconnected() {
            // This is captured before the reset, so onTboxDisconnected fires only when a booking
            // had been accepted.
            boolean wasSession = sessionKey != null;
            // Clearing writeCharacteristic makes isConnectionReady false. The next startConnection
            // then scans again, and commands fail at once.
            writeCharacteristic = notifyCharacteristic = null;
            sessionKey = null;
            mainHandler.post(() -> {
                controlListener.onGattDisconnected();
                if (wasSession) controlListener.onTboxDisconnected();
            });
        }
    };
    public IBMBleControlListener controlListener;
    public IBMBleCommandListener commandListener;
    public String deviceId;
    public BleConnection gattHelper;
    public Handler mainHandler;
    public Context context;

    // Loads the native implementations of this class's methods.
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BMBleControlManager.class);
    }

    /**
     * These static accessors each read or write one field of the given manager; the setters return
     * the value they were passed.
     */
    public static boolean isEnabled(BMBleControlManager manager) {
        return manager.enabled;
    }

    public static BluetoothGattCharacteristic getWriteCharacteristic(BMBleControlManager manager) {
        return manager.writeCharacteristic;
    }

    public static String getSerialNumber(BMBleControlManager manager) {
        return manager.serialNumber;
    }

    public static OnBluetoothStateChangeListener getStateChangeListener(BMBleControlManager manager) {
        return manager.stateChangeListener;
    }

    public static CommandTypeEnum setCommandType(BMBleControlManager manager, CommandTypeEnum commandType) {
        manager.commandType = commandType;
        return commandType;
    }

    public static String setSessionKey(BMBleControlManager manager, String sessionKey) {
        manager.sessionKey = sessionKey;
        return sessionKey;
    }

    /**
     * These delegates let code outside the class reach the private connection steps.
     */
    public static void handleDevice(BMBleControlManager manager, BluetoothDevice device) {
        manager.connectFoundDevice(device);
    }

    public static void handleGatt(BMBleControlManager manager, BluetoothGatt gatt) {
        manager.setUpKeyService(gatt);
    }

    public static void handleService(BMBleControlManager manager, BluetoothGattService service) {
        manager.findCharacteristics(service);
    }

    public static boolean setEnabled(BMBleControlManager manager, boolean enabled) {
        manager.enabled = enabled;
        return enabled;
    }

    /**
     * A new map is built on each call, holding keyId and deviceId, either of which may be null.
     */
    public static Map getParamMap(BMBleControlManager manager) {
        return manager.buildParamMap();
    }

    /**
     * This sends the booking frame without the readiness check that startConnection performs.
     */
    public static void performAction(BMBleControlManager manager) {
        manager.sendBookingFrame();
    }

    public static IBMBleControlListener getControlListener(BMBleControlManager manager) {
        return manager.controlListener;
    }

    public static BluetoothGattCharacteristic getUnlockCharacteristic(BMBleControlManager manager) {
        return manager.unlockCharacteristic;
    }

    public static BluetoothGattCharacteristic getStateCharacteristic(BMBleControlManager manager) {
        return manager.stateCharacteristic;
    }

    public static BluetoothGattCharacteristic getIndicateCharacteristic(BMBleControlManager manager) {
        return manager.indicateCharacteristic;
    }

    public static CommandTypeEnum getCommandType(BMBleControlManager manager) {
        return manager.commandType;
    }

    public static String getSessionKey(BMBleControlManager manager) {
        return manager.sessionKey;
    }

    public static String getKeyId(BMBleControlManager manager) {
        return manager.keyId;
    }

    public static String getDeviceId(BMBleControlManager manager) {
        return manager.deviceId;
    }

    public static BluetoothGattCharacteristic getNotifyCharacteristic(BMBleControlManager manager) {
        return manager.notifyCharacteristic;
    }

    public static BleConnection getGattHelper(BMBleControlManager manager) {
        return manager.gattHelper;
    }

    public static BluetoothGattCharacteristic getResetCharacteristic(BMBleControlManager manager) {
        return manager.resetCharacteristic;
    }

    public static IBMBleCommandListener getCommandListener(BMBleControlManager manager) {
        return manager.commandListener;
    }

    public static BluetoothGattCharacteristic getLockCharacteristic(BMBleControlManager manager) {
        return manager.lockCharacteristic;
    }

    public static BluetoothGattCharacteristic getPairCharacteristic(BMBleControlManager manager) {
        return manager.pairCharacteristic;
    }

    public static BluetoothGattCharacteristic getSessionCharacteristic(BMBleControlManager manager) {
        return manager.sessionCharacteristic;
    }

    public static BluetoothGattCharacteristic getStatusCharacteristic(BMBleControlManager manager) {
        return manager.statusCharacteristic;
    }

    public static BluetoothGattCharacteristic getReadCharacteristic(BMBleControlManager manager) {
        return manager.readCharacteristic;
    }

    public static BluetoothGattCharacteristic getCommandCharacteristic(BMBleControlManager manager) {
        return manager.commandCharacteristic;
    }

    public static BluetoothGattCharacteristic getKeyCharacteristic(BMBleControlManager manager) {
        return manager.keyCharacteristic;
    }

    public static BluetoothGattCharacteristic getEncryptCharacteristic(BMBleControlManager manager) {
        return manager.encryptCharacteristic;
    }

    public static BluetoothGattCharacteristic getAuthCharacteristic(BMBleControlManager manager) {
        return manager.authCharacteristic;
    }

    public static BluetoothGattCharacteristic getTrunkCharacteristic(BMBleControlManager manager) {
        return manager.trunkCharacteristic;
    }

    public static String getSecret(BMBleControlManager manager) {
        return manager.secret;
    }

    /**
     * The Handler is bound to the main looper, which is where posted listener callbacks run.
     */
    public BMBleControlManager(Context context, IBMBleControlListener controlListener, IBMBleCommandListener commandListener, String deviceId) {
        this.controlListener = controlListener;
        this.commandListener = commandListener;
        this.deviceId = deviceId;
        gattHelper = new BleConnection(context, gattCallback);
        mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
    }

    public void unlockTrunk() {
        send(CommandTypeEnum.UNLOCK_TRUNK);
    }

    public void init() {
        // Must be called before destroy, because unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        context.registerReceiver(bluetoothStateReceiver, makeStateChangedFilter());
    }

    public void startConnection(String token, long expired, String secret, String keyid, String serialNumber) throws InvalidParameterException {
        // token and serialNumber are required; secret and keyid may be null.
        if (token == null || serialNumber == null) throw new InvalidParameterException("token/serialNumber");
        // Credentials are stored before the adapter check, so a later reconnect or booking uses
        // them even if this attempt stops early.
        this.token = token;
        this.secret = secret;
        this.keyId = keyid;
        this.serialNumber = serialNumber;
        BluetoothAdapter adapter = gattHelper.getBluetoothAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            mainHandler.post(() -> controlListener.onTboxConnectFailure(BleKeyConstant.CONNECT_FAILURE_REASON_BLUETOOTH_NOT_OPEN));
            return;
        }
        // When already connected with a write characteristic, only a new booking frame is sent and
        // no scan runs.
        if (isConnectionReady()) {
            sendBookingFrame();
            return;
        }
        // Colons are removed and the letters upper-cased, so "ab:cd:ef" appends "ABCDEF" to the
        // prefix. UUID.fromString throws IllegalArgumentException if the result is not a valid
        // UUID.
        serviceUuids = new UUID[]{UUID.fromString(BleKeyConstant.uuidPrefix + serialNumber.replace(":", "").toUpperCase())};
        gattHelper.startScan(serviceUuids);
    }

    public void setOnBluetoothStateChangeListener(OnBluetoothStateChangeListener listener) {
        stateChangeListener = listener;
    }

    // Sends the key's booking frame: [0x50][token]
    private void sendBookingFrame() {
        // For example, the token "AB" becomes the bytes 0x50 0x41 0x42, which BleKeyUtils turns
        // into a hex string for writeHex.
        byte[] t = token.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] f = new byte[t.length + 1];
        f[0] = BleKeyConstant.BOOKING_ID_TYPE;
        System.arraycopy(t, 0, f, 1, t.length);
        gattHelper.writeHex(writeCharacteristic, BleKeyUtils.bytesToHexString(f));
    }

    /**
     * The address is recorded, and scanning stops before connect so the two radio operations do
     * not overlap.
     */
    private void connectFoundDevice(BluetoothDevice device) {
        address = device.getAddress();
        gattHelper.stopScan();
        gattHelper.connect(device);
    }

    private void setUpKeyService(BluetoothGatt gatt) {
        // This relies on startConnection having set serviceUuids. If the device lacks that
        // service, an error is reported.
        BluetoothGattService service = gatt.getService(serviceUuids[0]);
        if (service == null) {
            mainHandler.post(() -> controlListener.onGattConnectStateError());
            return;
        }
        findCharacteristics(service);
        gatt.setCharacteristicNotification(notifyCharacteristic, true);
        // 0x2902 is the standard Client Characteristic Configuration Descriptor; writing it asks
        // the key to send notifications.
        BluetoothGattDescriptor cccd = notifyCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        if (cccd != null) {
            cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // One GATT operation at a time: the booking frame follows in onDescriptorWrite.
            if (gatt.writeDescriptor(cccd)) return;
        }
        // Reached when there is no descriptor or the write was not started, so booking proceeds
        // without waiting for a callback.
        sendBookingFrame();
    }

    private void findCharacteristics(BluetoothGattService service) {
        // When several characteristics qualify, the last one listed wins; one characteristic can
        // fill both roles.
        for (BluetoothGattCharacteristic ch : service.getCharacteristics()) {
            if ((ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) writeCharacteristic = ch;
            if ((ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) notifyCharacteristic = ch;
        }
    }

    public void disconnect() {
        gattHelper.stopScan();
        gattHelper.disconnectGatt();
    }

    private boolean isConnectionReady() {
        // Both the BleConnection flag and a located write characteristic are needed before frames
        // can be sent.
        return gattHelper.connected && writeCharacteristic != null;
    }

    public void setIBluetoothKeyCallBack(IBMBleControlListener bluetoothKeyEvent) {
        controlListener = bluetoothKeyEvent;
    }

    public void setIBMBleCommandListener(IBMBleCommandListener listener) {
        commandListener = listener;
    }

    public void reconnectBluetoothDevice() {
        // Reuses the last connected device if there is one; otherwise it rescans with the last
        // service UUIDs. Before any startConnection it does nothing.
        if (gattHelper.device != null) gattHelper.connect(gattHelper.device);
        else if (serviceUuids != null) gattHelper.startScan(serviceUuids);
    }

    public void lock() {
        send(CommandTypeEnum.LOCK_DOOR);
    }

    public void unlock() {
        send(CommandTypeEnum.UNLOCK_DOOR);
    }

    // Command frames: [type][token]; without a session the command fails at once
    private void send(CommandTypeEnum type) {
        // The type is recorded even when the command is refused.
        commandType = type;
        // Without a ready link and an accepted booking, failure is posted with the
        // authentication-fail reason and nothing is written.
        if (!isConnectionReady() || sessionKey == null) {
            mainHandler.post(() -> commandListener.onCommandFailure(type, BleKeyConstant.VEHICLE_UNLOCK_FAILURE_REASON_AUTHENTICATION_FAIL));
            return;
        }
        // For example, a type value of 3 gives "03" followed by the hex bytes of the token.
        gattHelper.writeHex(writeCharacteristic, String.format("%02X", type.type) + BleKeyUtils.bytesToHexString(token.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    public void destroy() throws IllegalArgumentException {
        disconnect();
        // Throws IllegalArgumentException if init never registered the receiver.
        context.unregisterReceiver(bluetoothStateReceiver);
    }

    public interface OnBluetoothStateChangeListener {
        int STATE_OFF = 10;
        int STATE_ON = 12;
        int STATE_TURNING_OFF = 13;
        int STATE_TURNING_ON = 11;

        void onStateChange(int state);
    }

    private IntentFilter makeStateChangedFilter() {
        // Matches the broadcasts that bluetoothStateReceiver handles.
        return new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
    }

    private Map<String, String> buildParamMap() {
        Map<String, String> m = new java.util.HashMap<>();
        m.put("keyId", keyId);
        m.put("deviceId", deviceId);
        return m;
    }

}

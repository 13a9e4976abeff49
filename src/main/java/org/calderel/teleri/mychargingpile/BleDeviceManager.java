/*
 * Manages one BLE GATT connection and relays its events to an Android Handler and to optional
 * listeners. Callers set the service and characteristic ids, the Handler and the listeners, then
 * call connect2Device, whose thread opens the link. On connect the callback asks for a larger MTU.
 * After the MTU reply (or directly below API 21) services are discovered, the send and receive
 * characteristics are matched by their first four hex digits, notifications are enabled and a
 * first read is scheduled. sendMessage then writes to the send characteristic, notifications reach
 * the data listener and the Handler, and shutdownClient tears the link down on a separate thread.
 */
package org.calderel.teleri.mychargingpile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.mychargingpile.utils.ByteBufferUtil;

public class BleDeviceManager {
    /**
     * Points to the most recently constructed manager: getInstance returns null until the
     * constructor has run once, and each later construction replaces it.
     */
    public static BleDeviceManager mInstance = null;
    //BLE连接相关配置：
    public Activity mContext;
    public OnConnectListener mOnConnectListener;
    public OnDisconnectListener mOnDisconnectListener;
    public OnServiceDiscoverListener mOnServiceDiscoverListener;
    public OnDataAvailableListener mOnDataAvailableListener;

    public ConnectThread mConnectThread;
    public BluetoothAdapter mBluetoothAdapter;
    public BluetoothGatt mBluetoothGatt;
    /**
     * Each is expected as four hex digits and compared, ignoring case, with the first four hex
     * digits of a discovered UUID's high 64 bits.
     */
    public String mServiceUuid, mCharacterUuidSend, mCharacterUuidReceive;
    /**
     * Both are cleared at the start of every service discovery and set only when a matching
     * characteristic is found; sendMessage does nothing while the send one is null.
     */
    public BluetoothGattCharacteristic mGattCharacteristicSend, mGattCharacteristicReceiver;
    public Handler mHandler;
    /**
     * Usable payload per write in bytes: it starts at 20, the default 23-byte ATT MTU minus the
     * 3-byte header, and after a successful negotiation becomes the granted MTU minus 3, e.g. 500
     * granted gives 497.
     */
    public int MTU = 20;

    public BleDeviceManager(Activity context) {
        mContext = context;
        BluetoothManager bluetoothManager =
                (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // Registers this instance as the one getInstance returns.
        mInstance = this;
    }

    public static BleDeviceManager getInstance() {
        return mInstance;
    }

    public void setOnConnectListener(OnConnectListener onConnectListener) {
        mOnConnectListener = onConnectListener;
    }

    public void setOnDisconnectListener(OnDisconnectListener onDisconnectListener) {
        mOnDisconnectListener = onDisconnectListener;
    }

    public void setOnServiceDiscoverListener(OnServiceDiscoverListener onServiceDiscoverListener) {
        mOnServiceDiscoverListener = onServiceDiscoverListener;
    }

    public void setOnDataAvailableListener(OnDataAvailableListener onDataAvailableListener) {
        mOnDataAvailableListener = onDataAvailableListener;
    }

    public void setServiceUuid(String serviceUuid) {
        mServiceUuid = serviceUuid;
    }

    public void setCharacterUuidSend(String characterUuidSend) {
        mCharacterUuidSend = characterUuidSend;
    }

    public void setCharacterUuidReceive(String characterUuidReceive) {
        mCharacterUuidReceive = characterUuidReceive;
    }

    /**
     * Must be set before connect2Device; the connect thread and every GATT callback post to it
     * without a null check. what=0 carries status text, 2 received bytes, 3 button text.
     */
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Writes the whole array as a single characteristic write, without splitting it by MTU; the
     * result arrives later in onCharacteristicWrite.
     */
    public void sendMessage(byte[] data) {
        if (mGattCharacteristicSend == null) {
            LogUtils.w("mGattCharacteristicSend ==null");
            return;
        }
        mGattCharacteristicSend.setValue(data);
        try {
            // closeBle sets mBluetoothGatt to null, and the catch absorbs a write attempted after
            // that.
            mBluetoothGatt.writeCharacteristic(mGattCharacteristicSend);
            LogUtils.i("BleDeviceManager", "send : " +
                    ByteBufferUtil.printlnByteArrayToUnsignHexString(data));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller does not wait for disconnect and close: the connect thread is interrupted first,
     * then the link is disconnected, then the client is closed and its reference cleared.
     */
    public void shutdownClient() {
        new Thread() {
            @Override
            public void run() {
                LogUtils.i("shutdownClient...");
                if (mConnectThread != null) {
                    mConnectThread.interrupt();
                    mConnectThread = null;
                }
                if (mBluetoothGatt != null) {
                    mBluetoothGatt.disconnect();//断开GATT服务器连接
                }
                // After this mBluetoothGatt is null, so sending or requesting an MTU needs a new
                // connect2Device.
                closeBle();
            }
        }.start();
    }

    /**
     * Each call starts a fresh ConnectThread and replaces the stored reference; a null device only
     * shows a toast on the Activity.
     */
    public void connect2Device(BluetoothDevice device) {
        if (device != null) {
            mConnectThread = new ConnectThread(device, mGATTCallback);
            mConnectThread.start();
        } else {
            Toast.makeText(mContext, "address is null !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns at once when no client exists, so calls after the first do nothing.
     */
    public void closeBle() {
        if (mBluetoothGatt == null) {
            return;
        }
        mBluetoothGatt.close();
        mBluetoothGatt = null;
    }

    /**
     * Precondition: mBluetoothGatt must be non-null. Returns false without a request below API 21
     * or for an mtu under 20; otherwise returns whether the request was accepted, and the result
     * arrives in onMtuChanged.
     */
    public final boolean setMTU(int mtu) {
        if (Build.VERSION.SDK_INT >= 21 && mtu >= 20) {
            boolean bool = mBluetoothGatt.requestMtu(mtu);//此处会回调 onMtuChanged
            LogUtils.i("BleDeviceManager", "requestMTU " + mtu + " ret=" + bool);
            return bool;
        }
        return false;
    }

    /**
     * Posts a what=0 status before and after connectGatt, or a failure status if anything throws.
     * connectGatt is asynchronous with autoConnect true, so the second status only means the
     * request was issued; the real link state arrives in onConnectionStateChange.
     */
    private class ConnectThread extends Thread {
        public BluetoothDevice mDevice;
        public BluetoothGattCallback mBluetoothGattCallback;

        public ConnectThread(BluetoothDevice device, BluetoothGattCallback callback) {
            mDevice = device;
            mBluetoothGattCallback = callback;
        }

        @SuppressLint("newApi")
        public void run() {
            try {
                Message msg = mHandler.obtainMessage(0);
                msg.obj = "请稍候，正在连接服务器:" + mDevice.getName();
                mHandler.sendMessage(msg);
                // From API 23 the LE transport is requested explicitly, so a dual-mode device is
                // reached over LE rather than classic Bluetooth.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mBluetoothGatt = mDevice.connectGatt(mContext, true, mBluetoothGattCallback,
                            BluetoothDevice.TRANSPORT_LE);
                } else {
                    mBluetoothGatt = mDevice.connectGatt(mContext, true, mBluetoothGattCallback);
                }
                msg = mHandler.obtainMessage(0);
                msg.obj = "连接服务器完成:" + mDevice.getName();
                mHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.w("connect2Device", e.toString());
                Message msg = mHandler.obtainMessage(0);
                msg.obj = "连接服务端异常！断开连接重新试一试。";
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * These callbacks run on a Binder thread, not the UI thread, which is why every user-facing
     * result goes out as a mHandler message.
     */
    public BluetoothGattCallback mGATTCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status,
                int newState) {
            // The status argument is not consulted; only newState chooses the branch.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (mOnConnectListener != null) {
                    mOnConnectListener.onConnect(gatt);
                }
                LogUtils.i("BleDeviceManager",
                        "onConnectionStateChange Connected to :" + gatt.getServices());
                // Asks for 500 bytes. On API 21+ discovery starts from onMtuChanged, so the two
                // GATT operations do not overlap; below 21 setMTU returns false and discovery
                // starts just below.
                setMTU(500);
                if (Build.VERSION.SDK_INT < 21) {//SDK版本小于21（Android 5.0）调这个方法。5.0以上走onMtuChanged方法
                    LogUtils.i("BleDeviceManager", "Attempting to start service discovery:");
                    mBluetoothGatt.discoverServices();//启动 BLE查询已连接设备所有可用的BLE 服务
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                LogUtils.i("BleDeviceManager", "Disconnected from :" + gatt.getServices());
                if (mOnDisconnectListener != null) {
                    mOnDisconnectListener.onDisconnect(gatt);
                }
                // Posts the status text (what=0) first and then the what=3 button text.
                Message msg = mHandler.obtainMessage(0);
                msg.obj = "连接已断开";
                mHandler.sendMessage(msg);
                msg = mHandler.obtainMessage(3);//信息为3，断开连接
                msg.obj = "msg3 连接断开";
                mHandler.sendMessage(msg);
            } else if (newState == BluetoothProfile.STATE_CONNECTING) {
                Message msg = mHandler.obtainMessage(0);
                msg.obj = "STATE_CONNECTING.....";
                mHandler.sendMessage(msg);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTING) {
                Message msg = mHandler.obtainMessage(0);
                msg.obj = "STATE_DISCONNECTING.....";
                mHandler.sendMessage(msg);
            } else {
                // Any other state is reported with its numeric value appended.
                Message msg = mHandler.obtainMessage(0);
                msg.obj = "未知STATE" + newState;
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            LogUtils.i("BleDeviceManager", "onServicesDiscovered received: " + status);
            // Cleared first so that references from an earlier discovery do not survive when the
            // characteristics are missing this time.
            mGattCharacteristicSend = null;
            mGattCharacteristicReceiver = null;
            if (null != mOnServiceDiscoverListener) {
                // Runs on every discovery, before any matching, whether or not the wanted service
                // exists.
                mOnServiceDiscoverListener.onAllServiceDiscover(gatt);
            }
            if (gatt.getServices() == null) {
                return;
            }
            for (BluetoothGattService service : mBluetoothGatt.getServices()) {
                // Long.toHexString drops leading zeros, e.g. 0000fff0-0000-1000-8000-00805f9b34fb
                // has high bits 0xfff000001000, hex "fff000001000", first four digits "fff0".
                if (!Long.toHexString(service.getUuid().getMostSignificantBits()).substring(0, 4)
                        .equalsIgnoreCase(mServiceUuid)) {
                    continue;
                }
                Message msg = mHandler.obtainMessage(0);
                msg.obj = "Service已经找到！UUID=" + mServiceUuid;
                mHandler.sendMessage(msg);
                //Service uuid 已经找到
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    String cuuid = Long.toHexString(c.getUuid().getMostSignificantBits())
                            .substring(0, 4);
                    // Receive is tested before send, so if both ids are equal the characteristic
                    // becomes only the receiver.
                    if (cuuid.equalsIgnoreCase(mCharacterUuidReceive)) {
                        msg = mHandler.obtainMessage(0);
                        msg.obj = "接收Characteristic已经找到！UUID=" + mCharacterUuidReceive;
                        mHandler.sendMessage(msg);
                        mGattCharacteristicReceiver = c;
                        // This enables notifications only locally; the descriptor write below asks
                        // the peer to send them.
                        if (mBluetoothGatt.setCharacteristicNotification(c, true)) {//设置Characteristic变化的通知
                            List<BluetoothGattDescriptor> descriptors = c.getDescriptors();
                            // A null or empty descriptor list skips the write, and so does a false
                            // return from setCharacteristicNotification; the delayed read is
                            // scheduled in every case.
                            if (descriptors != null && descriptors.size() > 0) {
                                for (BluetoothGattDescriptor descriptor : descriptors) {
                                    LogUtils.w("BleDeviceManager",
                                            "descriptor getUuid: " + descriptor.getUuid()
                                                    + " value : " + descriptor.getValue());
                                    //启用Characteristic通知。根据规范，通过设置相应于
                                    // 特定characteristic的客户端特征配置描述符，
                                    // 您可以在本地启用通知。
                                    // 然后，当对端设备上的characteristic发生变化时，
                                    // 将触发onCharacteristicChanged()回调。
                                    // Only the client characteristic configuration descriptor (0x2902)
                                    // is written, once, as GATT allows one pending operation.
                                    if (!Long.toHexString(descriptor.getUuid().getMostSignificantBits())
                                            .substring(0, 4).equalsIgnoreCase("2902")) {
                                        continue;
                                    }
                                    // ENABLE_NOTIFICATION_VALUE is the two-byte 0x01 0x00 value
                                    // that the client characteristic configuration descriptor
                                    // takes to turn on notifications.
                                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                    mBluetoothGatt.writeDescriptor(descriptor);
                                    break;
                                }
                            }
                        }
                        // Android GATT runs one operation at a time, so the first read is deferred
                        // 500 ms behind the descriptor write; the null check covers a shutdown in
                        // between.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the Handler's thread 500 ms later and reads whatever
                                // mGattCharacteristicReceiver holds at that moment.
                                if (mBluetoothGatt != null) {
                                    mBluetoothGatt.readCharacteristic(mGattCharacteristicReceiver);
                                }
                            }
                        }, 500);
                    } else if (cuuid.equalsIgnoreCase(mCharacterUuidSend)) {
                        msg = mHandler.obtainMessage(0);
                        msg.obj = "发送Characteristic已经找到！UUID=" + mCharacterUuidSend;
                        mHandler.sendMessage(msg);
                        // Kept for sendMessage to write to.
                        mGattCharacteristicSend = c;
                        mGattCharacteristicSend = c;
                    }
                }
                // Only the first service whose prefix matches is searched; later services with the
                // same prefix are ignored.
                break;
            }
            // Success needs both characteristics. Finding only one, or no matching service,
            // reports onDeviceServiceNotDiscover; a null service list returned earlier and reports
            // neither.
            if (mGattCharacteristicSend != null && mGattCharacteristicReceiver != null) {
                if (mOnServiceDiscoverListener != null) {
                    mOnServiceDiscoverListener.onDeviceServiceDiscover(gatt);
                }
            } else if (mOnServiceDiscoverListener != null) {
                mOnServiceDiscoverListener.onDeviceServiceNotDiscover(gatt);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Read results are only logged and reach neither the Handler nor any listener, so the
            // first read scheduled after discovery appears only in the log.
            byte[] data = characteristic.getValue();
            LogUtils.i("BleDeviceManager", "onCharRead "
                    + gatt.getDevice().getName()
                    + " read "
                    + characteristic.getUuid().toString()
                    + " -> "
                    + ByteBufferUtil.printlnByteArrayToUnsignHexString(data));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            LogUtils.i("BleDeviceManager", "onCharacteristicWrite "
                    + gatt.getDevice().getName()
                    + " write "
                    + characteristic.getUuid().toString()
                    + " -> "
                    + ByteBufferUtil.printlnByteArrayToUnsignHexString(characteristic.getValue()));
            // Posts a what=0 echo of the value just written, whatever the status.
            Message msg = mHandler.obtainMessage(0);
            msg.obj = "has sent:" + ByteBufferUtil
                    .printlnByteArrayToUnsignHexString(characteristic.getValue());
            mHandler.sendMessage(msg);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            LogUtils.d("BleDeviceManager", "onCharacteristicChanged="
                    + ByteBufferUtil.printlnByteArrayToUnsignHexString(characteristic.getValue()));
            // The listener runs on the Binder thread before the bytes are posted as what=2 for the
            // Handler's thread.
            if (mOnDataAvailableListener != null) {
                mOnDataAvailableListener.onCharacteristicChanged(gatt, characteristic);
            }
            byte[] msgByte = characteristic.getValue();
            //Sever端利用 write Characteristic 下发数据时,会回应  onCharacteristicChanged 函数.
            //async to UI
            Message msg = mHandler.obtainMessage(2);//信息为2
            // The array returned by getValue is posted as it is, with no copy made here.
            msg.obj = msgByte;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            LogUtils.i("BleDeviceManager", "onMtuChanged mtu=" + mtu + ",status=" + status);
            // On failure MTU keeps its previous value (20 unless an earlier negotiation changed
            // it), and discovery goes ahead in both cases.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                MTU = mtu - 3;
            }
            LogUtils.i("BleDeviceManager", "Attempting to start service discovery:");
            mBluetoothGatt.discoverServices();//启动 BLE查询已连接设备所有可用的BLE 服务
            Message msg = mHandler.obtainMessage(0);
            msg.obj = "BluetoothGatt已经连上,开始discoverServices";
            mHandler.sendMessage(msg);
            // Sends the what=3 button text that belongs to the connected state, after the what=0
            // status.
            msg = mHandler.obtainMessage(3);//信息为3
            msg.obj = "断开";
            mHandler.sendMessage(msg);
        }
    };

    public interface OnConnectListener {
        void onConnect(BluetoothGatt gatt);
    }

    public interface OnDisconnectListener {
        void onDisconnect(BluetoothGatt gatt);
    }

    /**
     * onAllServiceDiscover fires at the start of every discovery; then, unless the service list is
     * null, one of the other two fires at its end.
     */
    public interface OnServiceDiscoverListener {
        void onDeviceServiceDiscover(BluetoothGatt gatt);

        void onAllServiceDiscover(BluetoothGatt gatt);

        void onDeviceServiceNotDiscover(BluetoothGatt connectThread);
    }

    /**
     * Called for every characteristic change reported by the peer, with no UUID filter, before the
     * Handler receives the bytes.
     */
    public interface OnDataAvailableListener {
        void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
    }


}

/*
 * Coordinates the phone's link to a car: discovery, a command session over Bluetooth or TCP,
 * keep-alive, component registration, user messages and file transfers. CommandSession and other
 * sources post integer codes such as COMMAND_MSG or RECONNECT to mHandler. Its native
 * handleMessage reaches the private handle methods through the static access$ bridges. Connection
 * progress and shared data live in public fields such as mState, mRetryCount and the component
 * maps and sets. Methods declared native are bound when the static block loads the library.
 */
package com.yunos.carkitservice;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.j2c.enhance.SoLoad295726598;
import com.yunos.carkitsdk.IServiceStatusCallBack;
import com.yunos.carkitsdk.TransferInfo;

import java.lang.invoke.MethodHandles;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public class CarKitHandler implements BluetoothProxyListener, FileTransferStatusListener {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarKitHandler.class);
    }

    public static final String SDK_VERSION = "1.1.0_androidx";

    // ====================状态机===============================
    public static final int INITIALIZED = 1;
    public static final int CONNECTING_PHYSICAL = 2;
    public static final int PHYSICAL_CONNECTED = 3;
    public static final int CONNECTING_TRANSPORT = 4;
    public static final int TRANSPORT_CONNECTED = 5;
    public static final int CONNECTED = 6;

    public static final int MAXRETRY = 10;

    /**
     * Privilege flags are distinct powers of two, so they can be OR-ed into one mask such as
     * mPrivilidge. For example, TEL | SMS | NAVIGATION is 1 + 4 + 16 = 21, and 21 holds exactly
     * those three bits.
     */
    public static final int PRIVILIDGE_TEL = 1;
    public static final int PRIVILIDGE_MUSIC = 2;
    public static final int PRIVILIDGE_SMS = 4;
    public static final int PRIVILIDGE_WEIXIN = 8;
    public static final int PRIVILIDGE_NAVIGATION = 16;

    /**
     * Not final, so a changed value affects later connects. CommandSession.sendConnect copies it
     * into the heartBeatingValue of every ConnectMsg it builds.
     */
    public static int INIT_HEARTBEATING_VALUE = 60000;

    public static final String TAG = "CarKitHandler";

    public String mToken;

    public boolean mIsAccountSame;

    public String mAccount = "demo_user";

    public boolean isHeartBeatFlag = true;

    public boolean wifiIsConnected = false;

    public long mPrivilidge;

    public DeviceInfo mDeviceInfo;

    /**
     * A TreeMap keyed by component id holds one callback per id, iterated in ascending id order.
     */
    public TreeMap<Long, IServiceStatusCallBack> mRegistedComponents = new TreeMap<Long, IServiceStatusCallBack>();
    /**
     * Peer and local component ids are kept as sorted sets with no duplicates.
     * notifyPeerComponentChange and notifyLocalComponentChange take sets of such keys.
     */
    public TreeSet<Long> mPeerComponent = new TreeSet<Long>();
    public TreeSet<Long> mLocalComponent = new TreeSet<Long>();
    public Context mContext;
    public int mState = INITIALIZED;
    public String mConnectedCar;
    public BluetoothProxy mBluetoothProxy;
    public Map<String, DeviceInfo> mCarMap;
    public BluetoothDevice mBluetoothDevice;
    /**
     * mDoReconnect starts false and mRetryCount at MAXRETRY (10). RECONNECT events reach
     * handleReConnect through access$1300.
     */
    public boolean mDoReconnect = false;
    public int mRetryCount = MAXRETRY;

    // accessors used by the native code of the handler
    public static void access$000(CarKitHandler handler, Map<String, DeviceInfo> map) {
        handler.handleDiscoveryDevice(map);
    }

    public static void access$100(CarKitHandler handler, XmlMessage message) {
        handler.handleCarMsg(message);
    }

    public static void access$1000(CarKitHandler handler, UserMsg msg) {
        handler.handleUserMsg(msg);
    }

    public static void access$1100(CarKitHandler handler) {
        handler.handleKeepAliveTimeout();
    }

    public static void access$1200(CarKitHandler handler) {
        handler.sendPeerBluetoothMac();
    }

    public static void access$1300(CarKitHandler handler) {
        handler.handleReConnect();
    }

    public static void access$1400(CarKitHandler handler, BluetoothDevice device) {
        handler.handleBluetoothLinkConnected(device);
    }

    public static void access$200(CarKitHandler handler) {
        handler.handleSessionConnected();
    }

    public static void access$300(CarKitHandler handler) {
        handler.handleSessionDisconnect();
    }

    public static void access$400(CarKitHandler handler) {
        handler.handleSessionConnectFailed();
    }

    public static void access$500(CarKitHandler handler, String s) {
        handler.handleWifiConnected(s);
    }

    public static void access$600(CarKitHandler handler) {
        handler.handleWifiDisconnected();
    }

    public static void access$700(CarKitHandler handler) {
        handler.handleWifiConnectFailed();
    }

    public static void access$800(CarKitHandler handler, String s) {
        handler.handleBluetoothConnected(s);
    }

    public static void access$900(CarKitHandler handler, String s) {
        handler.handleBluetoothDisconnected(s);
    }

    public native void setPhoneName(String phoneName);

    public static native String byte2hex(byte[] b);

    public native void init(Context context);

    public native int connectToCar(String carId);

    public native void disConnectToCar(String carId);

    public boolean mIsCarOwner;


    private native void resetState();

    private native void createProtocolConnection();

    public native void accountLogout();

    private native void scheduleSendKeepAliveTimeout(int timeout);

    private native void scheduleSendBluetoothMac();

    public native void stop();

    public native int registerComponent(long companet, IServiceStatusCallBack callBack);

    public native void unRegisterComponent(long componenet);

    private native void notfiyConnectionConnected();

    private native void notfiyConnectionDisConnected();

    public native int sendMessage(long sourceId, long targetId, int type, String content);

    public native void test();

    /**
     * Both are not final and are in milliseconds by their factors. keepAliveInterval is 90000 (90
     * s), and keepAliveTimeout is 240000 − 15000 = 225000 (3 min 45 s), which is 135000 more than
     * the interval.
     */
    public static int keepAliveInterval = 1000 * 90;
    public static int keepAliveTimeout = 1000 * 60 * 4 - 15000;
    /**
     * Codes placed in Message.what for mHandler must stay distinct to be told apart.
     * CommandSession posts COMMAND_SESSION_CONNECT_FAILED, COMMAND_SESSIONCONNECTED, COMMAND_MSG
     * (with the XmlMessage as obj) and COMMAND_SESSIONDISCONNECT. WIFI_CONNECTED_MSG (0x1006) is
     * declared further down.
     */
    public static final int DISCOVERY_DEVICE = 0x1000;

    public static final int COMMAND_MSG = 0x1001;
    public static final int COMMAND_SESSIONCONNECTED = 0x1002;
    public static final int COMMAND_SESSIONDISCONNECT = 0x1003;
    public static final int BLUETOOTH_CONNECTED_MSG = 0x1007;
    public static final int BLUETOOTH_DISCONNECTED_MSG = 0x1008;
    public static final int USER_MSG = 0x1009;
    public static final int KEEPALIVE_TIMEOUT_MSG = 0x1010;
    public static final int WIFI_DISCONNECTED_MSG = 0x1011;
    public static final int COMMAND_SESSION_CONNECT_FAILED = 0x1013;
    public static final int WIFI_CONNECT_FAILED_MSG = 0x1012;
    public static final int DOWNLOAD_WIFI_COMPLETED = 0x1014;
    public static final int RECONNECT = 0x1015;
    public static final int BLUETOOTHLINK_CONNECTED = 0x1016;
    public static final int SEND_BLUETOOTH_MAC_MSG = 0x1017;
    public static final String DEFAULT_PATH = "/sdcard/test/received/";

    public WifiAdmin mWifiAdmin;
    public CommandSession mCommandSession;
    public FileTransferManager mFileTransferManager;

    public boolean mIsCurTransBluetooth = false;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs
     * CarKitHandler, and handleMessage runs on that thread. Constructing it on a thread without a
     * Looper throws a RuntimeException.
     */
    public Handler mHandler = new Handler() {
        static {
            // the native library is bound to this anonymous class itself
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MethodHandles.lookup().lookupClass());
        }

        public native void handleMessage(Message msg);
    };

    private native void handleDiscoveryDevice(Map<String, DeviceInfo> mCarMap);

    private native void handleKeepAliveTimeout();

    // 连接建立好了
    private native void handleSessionConnected();

    /**
     * Belongs to the same set of handler codes as DISCOVERY_DEVICE and the others above, so its
     * value must not collide with them.
     */
    public static final int WIFI_CONNECTED_MSG = 0x1006;
    public String mConnectedWifiName;
    public String mConnectedBluetoothName;
    public String mBluetoothPeerMac;
    public String mLocalBluetoothMac;

    private native void handleBluetoothConnected(String mac);

    private native void handleBluetoothDisconnected(String mac);

    private native void handleBluetoothLinkConnected(BluetoothDevice device);

    private native void handleCarMsg(XmlMessage msg);

    private native void handleRegisterMsg(RegisterComponentMsg registerComponentMsg);

    private native void handleUnRegisterMsg(UnRegisterComponentMsg unRegisterComponentMsg);

    private native void handleUserMsg(UserMsg userMsg);

    private native void handleConnectResponseMsg(ConnectResponseMsg connectResMsg);

    private native void handleKeepAliveResponseMsg(KeepAliveResMsg keepAliveResMsg);

    private native void handleDisconnectMsg(DisconnectMsg disconnectMsg);

    private native void notifyLocalComponentChange(Set<Long> keys);

    private native void notifyPeerComponentChange(Set<Long> keys);

    private native void notifyReceiveTransferStatus(TransferInfo transfer);

    private native void notifySenderTransferStatus(TransferInfo transfer);

    public native void startDiscovery();

    public native void stopDiscovery();

    public native String getConnectCar();

    public native void sendFile(long src, long dest, String filePath, String mimeType);

    private native void doReconnect();

    private native String getWifiMacAddress(String ifName);

    private native String getWifiApIpAddress();

    /**
     * Static, so one counter starting at 0 is shared by every CarKitHandler. Its atomic increments
     * give distinct values even when called from several threads.
     */
    public static AtomicInteger FILE_TRANSFER_NUMBER = new AtomicInteger(0);

    private native void handleAcceptFileMsg(AcceptFileMsg msg);

    private native void handleCancelFileMsg(CancelFileTransfer msg);

    private native void handleSendFileMsg(SendFileMsg msg);

    /**
     * Callbacks of FileTransferStatusListener and BluetoothProxyListener. The Bluetooth ones pair
     * with handleBluetoothConnected, handleBluetoothDisconnected and handleBluetoothLinkConnected,
     * which the handler reaches through access$800, access$900 and access$1400.
     */
    @Override
    public native void onSendFileStatus(TransferInfo transfer);

    @Override
    public native void onRecevieFileStatus(TransferInfo transfer);

    @Override
    public native void onBluetoothConnected(String mac);

    @Override
    public native void onBluetoothDiconnected(String mac);

    @Override
    public native void onBluetoothLinkConnected(BluetoothDevice device);

    public native void cancelTransfer(TransferInfo info);

    public native void acceptFile(int transferId, String path, int isAccept);

    private native boolean checkStateChange(SetCarOwnerMessage msg);

    private native void handleSetCarOwnerMsg(SetCarOwnerMessage msg);

    private native void handleSessionDisconnect();

    private native void handlePauseHeartBeatMsg(PauseHeartBeatMsg pauseHeartBeatMsg);

    private native void handleResumeHeartBeatMsg(ResumeHeartBeatMsg resumeHeartBeatMsg);

    private native void notifyCurrentStatus(IServiceStatusCallBack cb);

    private native void handleReConnect();

    private native void handleSessionConnectFailed();

    private native void handleWifiConnected(String wifiName);

    private native void handleWifiConnectFailed();

    private native void handleWifiDisconnected();

    private native void notifyUserMsg(UserMsg userMsg);

    public native void accountLogin(String account, String token);

    private native void sendPeerBluetoothMac();

    public native void sendSmsMessage(String name, String phoneNumber, String content, String date);

    public native void sendWeiXinMessage(String session, String sender, String content);

    private native String getImei();

    private native void writePhoneInfo(String phoneInfo);

    private native String readPhoneInfo();

    private native void writeAccountStatus(String account, String status);

    private native void readAccountStatus();
}

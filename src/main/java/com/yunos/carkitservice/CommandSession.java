/*
 * Runs one command connection to a car: over RFCOMM when built with a BluetoothDevice, or over TCP
 * to SERVER_PORT when built with an ip. run is meant for its own thread. It connects with retries,
 * starts a MessageSender thread for outgoing messages, then reads XmlMessages and posts each to
 * the handler until reading returns null or stopSession is called. Every outcome reaches the
 * handler as a CarKitHandler COMMAND_* code. The send methods pass messages to the sender and do
 * nothing while no sender exists.
 */
package com.yunos.carkitservice;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.util.Log;

import com.j2c.enhance.SoLoad295726598;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.UUID;

public class CommandSession implements Runnable {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CommandSession.class);
    }

    public static final String TAG = "CommandSession";
    public int mPort;
    public static final int SERVER_PORT = 50001;
    public String mIp;
    public Socket mSocket;
    public MessageReaderWriter mReaderWriter;
    public MessageSender mMessageSender;
    public Handler mHandler;
    public BluetoothSocket mBluetoothSocket;
    public BluetoothDevice mBluetoothDevice;
    public static final int RETRYC_CONNECT_COUNT = 5;
    /**
     * volatile because stopSession writes these flags from another thread while run reads them.
     * Clearing mIsReported keeps a deliberate stop from being posted as COMMAND_SESSIONDISCONNECT.
     */
    public volatile boolean mIsStoped = false;
    public volatile boolean mIsReported = true;
    public static final int CONNECT_TIMEOUT = 5000;
    public DeviceInfo mDeviceInfo;
    

    /**
     * The car side must offer an RFCOMM service under this same UUID for connectToBluetoothServer
     * to succeed.
     */
    public static final UUID MY_UUID =
        UUID.fromString("fa87c0d0-afac-11de-8a39-0800200c9a66");

    public CommandSession(BluetoothDevice device, Handler handler, DeviceInfo deviceInfo) {
        Log.v(TAG, "create bluetooth session to " + device.getName());
        mBluetoothDevice = device;
        mDeviceInfo = deviceInfo;
        mHandler = handler;
    }

    public DeviceInfo deviceInfo() {
        return mDeviceInfo;
    }

    /**
     * mBluetoothDevice stays null here, which makes connectToServer choose TCP.
     */
    public CommandSession(String deviceName, String ip, Handler handler, DeviceInfo deviceInfo) {
        Log.v(TAG, "create command session to " + ip);
        mDeviceInfo = deviceInfo;
        mIp = ip;
        mPort = SERVER_PORT;
        mHandler = handler;
    }

    private void closeSocket() {
        try {
            if (mSocket != null) {
                mSocket.close();
            }
            if (mBluetoothSocket != null) {
                mBluetoothSocket.close();
            }
        } catch (IOException e) {
            Log.v(TAG, "close: " + e);
        }
    }

    /**
     * Runs both at the end of run and from stopSession, so it may run twice. The null checks cover
     * a sender or socket that was never created.
     */
    private void cleanup() {
        if (mMessageSender != null) {
            mMessageSender.stop();
        }
        closeSocket();
    }

    private boolean connectToBluetoothServer() {
        try {
            mBluetoothSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(MY_UUID);
            mBluetoothSocket.connect();
            mReaderWriter = new MessageReaderWriter(mBluetoothSocket.getOutputStream(), mBluetoothSocket.getInputStream());
            return true;
        } catch (IOException e) {
            Log.v(TAG, "bluetooth connect failed: " + e);
            closeSocket();
            return false;
        }
    }

    private boolean connectToServer() {
        // Makes up to RETRYC_CONNECT_COUNT (5) attempts with no delay between them and stops early
        // once mIsStoped is set. Over TCP, each attempt waits at most CONNECT_TIMEOUT (5000 ms),
        // so failing takes about 25 s at most.
        for (int i = 0; i < RETRYC_CONNECT_COUNT && !mIsStoped; i++) {
            if (mBluetoothDevice != null ? connectToBluetoothServer() : connectToTcpServer()) {
                return true;
            }
        }
        return false;
    }

    private boolean connectToTcpServer() {
        try {
            mSocket = new Socket();
            mSocket.connect(new InetSocketAddress(mIp, mPort), CONNECT_TIMEOUT);
            mReaderWriter = new MessageReaderWriter(mSocket);
            return true;
        } catch (IOException e) {
            Log.v(TAG, "tcp connect failed: " + e);
            closeSocket();
            return false;
        }
    }

    private void createMessageSender() {
        mMessageSender = new MessageSender(mReaderWriter);
        new Thread(mMessageSender, "MessageSender").start();
    }

    public void run() {
        // On failure only COMMAND_SESSION_CONNECT_FAILED is posted. The method returns before the
        // loop, so no COMMAND_SESSIONDISCONNECT follows.
        if (!connectToServer()) {
            mHandler.sendEmptyMessage(CarKitHandler.COMMAND_SESSION_CONNECT_FAILED);
            return;
        }
        // The sender is created before COMMAND_SESSIONCONNECTED is posted. Messages sent in
        // reaction to that event therefore reach the sender instead of failing sendMessage's null
        // check.
        createMessageSender();
        mHandler.sendEmptyMessage(CarKitHandler.COMMAND_SESSIONCONNECTED);
        while (!mIsStoped) {
            XmlMessage msg = mReaderWriter.readMessage();
            if (msg == null) {
                break;
            }
            mHandler.obtainMessage(CarKitHandler.COMMAND_MSG, msg).sendToTarget();
        }
        cleanup();
        // Skipped after stopSession, which cleared mIsReported before closing the session.
        if (mIsReported) {
            mHandler.sendEmptyMessage(CarKitHandler.COMMAND_SESSIONDISCONNECT);
        }
    }   

    private void sendMessage(XmlMessage msg) {
        if (mMessageSender != null) {
            mMessageSender.sendMessage(msg);
        }
    }

    public void sendConnect(String phoneName, String version, String imei) {
        // Sends login status false and null account, Bluetooth MAC and name, with the heartbeat
        // taken from CarKitHandler.INIT_HEARTBEATING_VALUE.
        sendMessage(new ConnectMsg(phoneName, version, imei, false, null, null, null, CarKitHandler.INIT_HEARTBEATING_VALUE));
    }

    public void sendDisconnect() {
        sendMessage(new DisconnectMsg());
    }

    public void sendKeepAlive() {
        sendMessage(new KeepAliveReqMsg());
    }

    public void sendRegisterMsg(List<Long> components) {
        sendMessage(new RegisterComponentMsg(components));
    }

    public void sendUnRegisterMsg(long compenent) {
        sendMessage(new UnRegisterComponentMsg(compenent));
    }

    public void sendUserMsg(long src, long dest, int type, String content) {
        sendMessage(new UserMsg(src, dest, type, content));
    }

    public native void sendFileMsg(String fileName, int id, long size, long time, long seek, String path);

    public native void sendAcceptFileMsg(String ip, int port, int id, int isAccept);

    public native void sendCancelTransferFile(int id, boolean isSender, int reason);

    public native void sendSmsMessage(String name, String phoneNumber, String content, String date);

    public native void sendWeiXinMessage(String session, String sender, String content);

    public void sendPeerBluetoothMac(String mac) {
        sendMessage(new SendPeerBluetoothMac(mac));
    }

    public native void sendAccountStatus(boolean loginstatus, String account);

    public native void sendBluetoothStatus(boolean connected);

    public void stopSession() {
        // Both flags are set before cleanup, so when run's loop ends it neither reads again nor
        // reports a disconnect.
        mIsStoped = true;
        mIsReported = false;
        cleanup();
    }
};

/*
 * Maintains one socket.io connection over the WebSocket transport, with the account token and
 * client type sent in the query string. init registers a battery receiver, then either connects at
 * once or waits for onGetToken once the account is registered. Each connect starts a repeating
 * heartbeat and flushes queued messages. Outgoing traffic goes through sendMessage, which emits
 * when connected and otherwise queues every message except heartbeats in mSocketMsgBundles.
 * Incoming BUSINESS and IM events are acknowledged by msgId and then passed to PushMessageManager.
 * destroy undoes init: it clears the queue, unregisters the receiver, cancels the heartbeat, drops
 * the token listener and disconnects.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.BatteryManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ut.device.UTDevice;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.HostManager;
import com.yunos.zebrax.zebracarpoolsdk.utils.GlobalUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LocationHelper;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.transports.WebSocket;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class WebSocketManager implements AccountManager.GetTokenListener {

    private WebSocketManager() {
    }

    public Socket mSocket;
    public static final String TAG = "WebSocketManager";
    /**
     * Alphabet for nonce, which draws 16 characters from it for each half of the trace id.
     */
    public String CHARS = "0123456789abcdef";
    public String mToken = "";
    public String mClientType;
    /**
     * Stays -1 until the first battery broadcast arrives, and heartbeats report it as it stands.
     */
    public int mBattery = -1;
    public BroadcastReceiver mBatteryChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            if (scale > 0) {
                // Integer percentage, for example level 3 with scale 4 gives 75. A missing or zero
                // scale leaves the previous value.
                mBattery = level * 100 / scale;
            }
        }
    };
    public Emitter.Listener mOnConnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.d(TAG, "onConnect: " + mSocket.id());
            // The heartbeat is scheduled under the same name on every connect, and the resend runs
            // only after the connection is up.
            heartBeat();
            reSendMsg();
        }
    };

    public Emitter.Listener mOnDisconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.d(TAG, "onDisConnect: " + args[0]);
        }
    };

    public Emitter.Listener mOnConnectErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.d(TAG, "onConnectError: " + args[0]);
        }
    };

    public Emitter.Listener mOnConnectTimeOutListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.d(TAG, "onConnectTimeOut");
        }
    };

    /**
     * args[0] is the payload string and args[1] is a JSON metadata string carrying msgId. A parse
     * or cast failure is logged and the message is dropped without an ack. The ack is emitted
     * before the payload is handed to PushMessageManager.
     */
    public Emitter.Listener mOnBusinessListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.d(TAG, "[" + mSocket.id() + "]" + " onBusiness,0:" + args[0]);
            LogUtil.d(TAG, "[" + mSocket.id() + "]" + " onBusiness,1:" + args[1]);
            if (args[0] == null) {
                return;
            }
            try {
                JSONObject jsonObject = JSON.parseObject((String) args[1]);
                String messageId = jsonObject.getString("msgId");
                if (!TextUtils.isEmpty(messageId)) {
                    sendAckForPushMsg(messageId);
                }
                String businessData = (String) args[0];
                PushMessageManager.getInstance().notifyPushMessage("BUSINESS", businessData, messageId);
            } catch (Exception e) {
                LogUtil.e(TAG, "onBusiness JSONException:" + e);
            }
        }
    };

    /**
     * Same flow as the BUSINESS listener, but the payload is forwarded under the "IM" type.
     */
    public Emitter.Listener mOnIMListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.d(TAG, "[" + mSocket.id() + "]" + " onIM:" + args[0]);
            if (args[0] == null) {
                return;
            }
            try {
                JSONObject jsonObject = JSON.parseObject((String) args[1]);
                String messageId = jsonObject.getString("msgId");
                if (!TextUtils.isEmpty(messageId)) {
                    sendAckForPushMsg(messageId);
                }
                String message = (String) args[0];
                PushMessageManager.getInstance().notifyPushMessage("IM", message, messageId);
            } catch (Exception e) {
                LogUtil.e(TAG, "onIM JSONException:" + e);
            }
        }
    };

    /**
     * Holds messages that could not be emitted while disconnected, and reSendMsg empties it after
     * a reconnect.
     */
    public ArrayList<WebSocketMsgBundle> mSocketMsgBundles = new ArrayList<>();

    /**
     * Records whether the battery receiver is registered, so that destroy unregisters it only
     * then.
     */
    public AtomicBoolean mIsRegisterReceiver = new AtomicBoolean(false);

    @Override
    public void onGetToken(String token, String IMToken, boolean register) {
        LogUtil.d(TAG, "onGetToken: registered: " + register);
        if (register) {
            mToken = token;
            connect(mToken);
        }
    }

    public void setmClientType(String mClientType) {
        this.mClientType = mClientType;
    }

    public static WebSocketManager getInstance() {
        return WebSocketManager.SingletonHolder.INSTANCE;
    }

    public void init() {
        LogUtil.d(TAG, "---=========== INIT WebSocketManager START ===========---");
        // The battery receiver is registered before connecting, so mBattery can be filled by the
        // time heartbeats start.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        GlobalUtil.getApplicationContext().registerReceiver(mBatteryChangedReceiver, intentFilter);
        mIsRegisterReceiver.compareAndSet(false, true);
        if (AccountManager.getInstance().isRegistered()
                && !TextUtils.isEmpty(AccountManager.getInstance().getToken())) {
            mToken = AccountManager.getInstance().getToken();
            connect(mToken);
            LogUtil.d(TAG, "---=========== INIT WebSocketManager END   ===========---");
        } else {
            LogUtil.d(TAG, "--- Invalid token, isRegistered: " + AccountManager.getInstance().isRegistered());
            // Without a registered account and token, connection waits until AccountManager calls
            // onGetToken on this listener.
            AccountManager.getInstance().addValidTokenListener(this);
        }
    }

    public void destroy() {
        mSocketMsgBundles.clear();
        if (mIsRegisterReceiver.get()) {
            GlobalUtil.getApplication().unregisterReceiver(mBatteryChangedReceiver);
            mIsRegisterReceiver.compareAndSet(true, false);
        }
        ScheduleManager.cancel("heartBeat");
        AccountManager.getInstance().removeValidTokenListener(this);
        // Disconnects last, after the heartbeat and the token listener are gone, so neither one
        // triggers new traffic.
        disConnect();
    }

    public void connect(String token) {
        // An already connected socket is kept. Otherwise any old socket and its lifecycle
        // listeners are torn down before a new one is built.
        if (isConnected()) {
            return;
        }
        disConnect();
        IO.Options option = new IO.Options();
        // Restricts the socket to the WebSocket transport only, with no polling fallback.
        option.transports = new String[]{WebSocket.NAME};
        Map<String, String> params = new HashMap<>();
        params.put("clientType", mClientType);
        params.put("token", token);
        LogUtil.d(TAG, "connect socket host: " + HostManager.SOCKET_HOST +
                " type: " + params.get("type") + " clientType: " + params.get("clientType"));
        option.query = buildParamString(params);
        try {
            mSocket = IO.socket(HostManager.SOCKET_HOST, option);
        } catch (URISyntaxException e) {
            // When the URI cannot be parsed, mSocket stays null after the earlier disConnect, so
            // no connection is attempted.
            LogUtil.e(TAG, "Socket build failed:" + e);
        }
        if (mSocket != null) {
            mSocket.on(Socket.EVENT_CONNECT, mOnConnectListener);
            mSocket.on(Socket.EVENT_DISCONNECT, mOnDisconnectListener);
            mSocket.on(Socket.EVENT_CONNECT_ERROR, mOnConnectErrorListener);
            mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, mOnConnectTimeOutListener);
            // The server pushes on these two custom events, which the business and IM listeners
            // handle.
            mSocket.on("BUSINESS", mOnBusinessListener);
            mSocket.on("IM", mOnIMListener);
            mSocket.connect();
        }
    }

    private void heartBeat() {
        // The 200 and 5000 arguments go to ScheduleManager's fixed-rate schedule under the name
        // "heartBeat", the same name destroy cancels. A tick while disconnected only logs, so
        // heartbeats are never queued.
        ScheduleManager.scheduleAtFixedRate("heartBeat", new Runnable() {
            @Override
            public void run() {
                if (isConnected()) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("battery", mBattery);
                    params.put("btAddr", GlobalUtil.getBluetoothAddress());
                    sendBusinessMsg("HEART_BEAT", "HEART_BEAT", params, null);
                } else {
                    LogUtil.d(TAG, "websocket disconnect");
                }
            }
        }, 200, 5000);
    }

    public boolean sendBusinessMsg(String msgFrom, String msgType, HashMap<String, Object> businessBody,
                                   Ack callback) {
        // msgFrom becomes the metadata tag and also decides whether the message is queued when
        // offline. msgType becomes the type field of the body envelope.
        HashMap<String, Object> businessData = setupBusinessData(msgFrom, msgType, businessBody);
        JSONObject jsonObject = new JSONObject(businessData);
        HashMap<String, Object> metaData = setupMetaData(msgFrom);
        JSONObject metaDataJS = new JSONObject(metaData);
        boolean isNecessary = isNecessaryMsg(msgFrom);
        if (isNecessary) {
            LogUtil.d(TAG, "sendBusinessMsg:" + msgFrom);
        }
        return sendMessage("BUSINESS", jsonObject.toJSONString(), metaDataJS.toJSONString(),
                isNecessary, callback);
    }

    public boolean sendImMessage(String msgFrom, Object message, Ack callback) {
        HashMap<String, Object> metaData = setupMetaData(msgFrom);
        JSONObject jsonObject = new JSONObject(metaData);
        // IM messages are always treated as necessary, so they are queued whenever the socket is
        // down.
        return sendMessage("IM", JSON.toJSONString(message), JSON.toJSONString(jsonObject), true, callback);
    }

    public boolean sendMessage(String type, String businessData, String metaData, boolean isNecessaryMsg, Ack
            callback) {
        // Returns true only when the message was emitted. A false result means it was either
        // queued or dropped, depending on isNecessaryMsg.
        if (isConnected()) {
            mSocket.emit(type, businessData, metaData, callback);
            return true;
        }
        // Keep necessary messages to resend them after reconnecting
        if (isNecessaryMsg) {
            WebSocketMsgBundle bundle = new WebSocketMsgBundle();
            bundle.event = type;
            bundle.data = businessData;
            bundle.metaData = metaData;
            bundle.ack = callback;
            mSocketMsgBundles.add(bundle);
        }
        return false;
    }

    private HashMap<String, Object> setupBusinessData(String class_name, String type, HashMap<String, Object> body) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("type", type);
        data.put("timestamp", System.currentTimeMillis());
        data.put("deviceType", "MOBILE");
        data.put("userRole", "DRIVER");
        data.put("deviceId", UTDevice.getUtdid(GlobalUtil.getApplicationContext()));
        Location currentLocation = LocationHelper.getInstance().getCurrentLocation();
        if (currentLocation != null) {
            // Written as "longitude,latitude", for example "120.1,30.2". The field is omitted when
            // LocationHelper has no location.
            data.put("loc", currentLocation.getLongitude() + "," + currentLocation.getLatitude());
        }
        data.put("body", body);
        return data;
    }

    private HashMap<String, Object> setupMetaData(String class_name) {
        HashMap<String, Object> metaData = new HashMap<>();
        metaData.put("tag", class_name);
        // The trace id has the form <16 hex>:<16 hex>:0:1, with both hex parts random.
        metaData.put("uber-trace-id", nonce(16) + ":" + nonce(16) + ":0:1");
        return metaData;
    }

    private String nonce(int length) {
        // A length of 0 is mapped to 16. Each character is picked by flooring Math.random() times
        // 16, which gives an index from 0 to 15.
        if (length == 0) {
            length = 16;
        }
        String nonceString = "";
        for (int i = 0; i < length; i++) {
            int index = (int) Math.floor(Math.random() * CHARS.length());
            nonceString += CHARS.subSequence(index, index + 1);
        }
        return nonceString;
    }

    private void sendAckForPushMsg(String messageId) {
        LogUtil.d(TAG, "MSG_ACK, msgId: " + messageId);
        // The ack is sent only while connected and is not queued, so an ack missed while offline
        // is not sent later.
        if (isConnected()) {
            mSocket.emit("MSG_ACK", messageId);
        }
    }

    public boolean isConnected() {
        if (mSocket != null) {
            return mSocket.connected();
        } else {
            return false;
        }
    }

    public void disConnect() {
        if (mSocket != null) {
            LogUtil.d(TAG, "disconnect: " + mSocket.id());
            mSocket.disconnect();
            mSocket.off(Socket.EVENT_CONNECT, mOnConnectListener);
            mSocket.off(Socket.EVENT_CONNECT_ERROR, mOnConnectErrorListener);
            mSocket.off(Socket.EVENT_CONNECT_TIMEOUT, mOnConnectTimeOutListener);
            mSocket.off(Socket.EVENT_DISCONNECT, mOnDisconnectListener);
            // Clearing the field makes isConnected return false and lets connect build a fresh
            // socket.
            mSocket = null;
        }
    }

    /**
     * Joins entries as key=value with "&", URL-encoding each value as UTF-8. Key order follows
     * HashMap iteration. For example clientType=A and token "a b" give "clientType=A&token=a+b",
     * in either order.
     */
    private String buildParamString(Map<String, String> contrastStrs) {
        StringBuilder URLParam = new StringBuilder();
        boolean isFirst = true;
        if (contrastStrs != null && contrastStrs.size() > 0) {
            for (String key : contrastStrs.keySet()) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    URLParam.append("&");
                }
                try {
                    URLParam.append(key)
                            .append("=")
                            .append(URLEncoder.encode(contrastStrs.get(key), Charset.forName("UTF-8").displayName()));
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return URLParam.toString();
    }

    private void reSendMsg() {
        LogUtil.d(TAG, "reSendMsg, size:" + mSocketMsgBundles.size());
        if (!isConnected()) {
            return;
        }
        int size = mSocketMsgBundles.size();
        if (size > 0) {
            // Walks the list from the end, so removing index i never shifts entries that have not
            // been visited yet. Queued messages therefore go out newest first.
            for (int i = size - 1; i >= 0; i--) {
                WebSocketMsgBundle msgBundle = mSocketMsgBundles.get(i);
                boolean isSended = sendMessage(msgBundle.event, msgBundle.data, msgBundle.metaData, true,
                        msgBundle.ack);
                if (isSended) {
                    mSocketMsgBundles.remove(i);
                }
            }
        }
    }

    private boolean isNecessaryMsg(String msgFrom) {
        // Only heartbeats count as unnecessary, so every other msgFrom value is queued when
        // offline.
        return !"HEART_BEAT".equals(msgFrom);
    }

    /**
     * Holds the emit arguments of one queued message so that reSendMsg can replay the same emit
     * call later.
     */
    public class WebSocketMsgBundle {
        public String event;

        public String data;

        public String metaData;

        public Ack ack;
    }

    private static class SingletonHolder {
        public static final WebSocketManager INSTANCE = new WebSocketManager();
    }
}

package com.yunos.baseservice.cmns_client.client;

import com.aliyun.mqtt.client.MQTTClient;

import java.util.Timer;

/**
 * The message client's state, shared by the service, its events handler and the MQTT client.
 */
public class LoginStatus {
    public static final String TAG = "CmnsClient";
    /** the one connection to the push broker */
    public static MQTTClient connection;
    public static EventsHandler eventsHandler;
    /** where FileCache keeps its files; set by CmnsService.onCreate */
    public static String cacheFilePath;
    public static boolean isInit;
    public static boolean isLogin;
    public static boolean isConnected;
    public static boolean isConnecting;
    public static boolean connectingNow;
    public static boolean newUserLogin = true;
    public static int connectCount;
    public static int connectType;
    public static int failedCount;
    /** 0 locked, 1 unlocked */
    public static int screenFlag = 1;
    /** the app bound to the service, and its identity */
    public static int callingUid;
    public static String fingerPrint;
    public static String packageName;
    public static String appSecret;
    public static String AccountToken = "";
    public static String deviceOpenUdid;
    public static String deviceToken;
    /** closes the connection when a ping gets no answer in time */
    public static Timer probeTimeOut;
}

/*
 * Holds the codes and key names used for messages: int constants for categories, commands and
 * directions, String constants for XML field names such as phoneName and carName, and two instance
 * fields for one message's type and direction. It has no methods, and callers read the constants
 * directly.
 */
package com.yunos.carkitservice;

public class XmlMessage {

    // 定义消息类型的常量
    public static final int CATEGORY_CONTROL = 0x01;
    public static final int CATEGORY_USER = 0x02;

    // 定义XML消息类型的常量
    public static String CATEGORY = "type";

    public static final int USER_MSG = 100;
    public static String USERMSG = "msg";

    public static String COMPONENTID = "componentId";
    public static String VERSION = "version";
    public static String PHONE_NAME = "phoneName";
    public static String SRC = "srcComId";
    public static String DST = "dstComId";
    public static String IMEI = "imei";
    public static String OSVERSION = "OSVer";
    public static String MOBILE = "mobile";
    public static String CONTENT = "content";
    public static String ACCEPT = "accept";
    public static String TYPE = "cmd";
    public static String TRANSFERID = "transferId";

    // 注册消息
    public static final int REGISTER = 0x04;
    // 注销注册消息
    public static final int UNREGISTER = 0x05;
    // 发送对端的蓝牙mac地址
    public static final int SEND_PEER_BLUETOOTHMAC = 0x06;
    // 发送文件
    public static final int SEND_FILE = 0x07;
    // 接受文件
    public static final int ACCEPT_FILE = 0x08;

    public static final int SEND_BLUETOOTH_STATUS = 0x0d;
    public static final int SEND_WEXIN_NOTIFICATION = 0x0e;
    public static final int SEND_SMS_NOTIFICATION = 0x0f;

    public static final int PAUSE_HEARTBEAT = 0x10;
    public static final int RESUME_HEARTBEAT = 0x11;

    /**
     * CANCEL_FILE is written in decimal; 10 equals 0x0a, which falls between KEEP_ALIVE at 0x09
     * and SET_CAROWNER at 0x0b.
     */
    public static final int CANCEL_FILE = 10;
    /**
     * Command codes reuse the category values (CONNECT_REQUEST and CATEGORY_CONTROL are both
     * 0x01), so a code is meaningful only together with the field it is read from.
     */
    public static final int CONNECT_REQUEST = 0x01;
    public static final int CONNECT_RESPONSE = 0x02;
    public static final int DISCONNECT = 0x03;
    /**
     * The request and response keep-alive codes are both 0x09, so a switch on the command value
     * can hold only one label for the two and cannot tell them apart.
     */
    public static final int KEEP_ALIVE_REQUEST = 0x09;
    public static final int KEEP_ALIVE_RESPONSE = 0x09;
    public static final int SET_CAROWNER = 0x0b;

    //定义文件相关报文字段
    public static String FROM = "from";
    public static String PORT = "port";
    public static String REASON = "reason";
    public static String FILENAME = "filename";
    public static String TIME = "time";
    public static String LENGTH = "length";

    //定义方向常量
    public static String DIRECTION = "source";
    public static final int DIRECTION_TO_CAR = 0x01;
    public static final int DIRECTION_FROM_CAR = 0x02;

    public static String CARNAME = "carName";
    //定义蓝牙mac的名称
    public static String BLUETOOTHMAC = "bluetoothMac";
    //定义对端的蓝牙MAC
    public static String PEERBLUETOOTHMAC = "peerBTMac";

    //定义蓝牙连接就绪的状态
    public static String BLUETOOTHSTATUS = "connected";

    public static String BLUETOOTHNAME = "bluetoothName";
    //定义车机IP
    public static String IP = "ip";
    //定义车机连接状态
    public static String LOGIN_STATUS = "loginStatus";
    //定义车机连接账号
    public static String LOGIN_ACOUNT = "loginAccount";
    //定义账号是否一致
    public static String ACCOUNTSAME = "isAccountSame";

    //定义心跳信息
    public static String HEARTBEAT = "heartBeat";
    public static String HEARTBEATINGVALUE = "heartbeatingValue";
    public static String SEEK = "seek";
    //消息类型
    public int msgType;
    //方向:to_car|from_car
    public int direction;
    //定义链接状态
    public static String CONNECTBLUETOOTH = "connectBluetooth";

    //定义发送消息是否传送文件标志位
    public static String ISSENDER = "isSender";

    // 发送账号状态
    public static final int SEND_ACCOUNT_STATUS = 0x0c;
    //定义车机账号是否拥有管理员权限
    public static String ISCAROWNER = "isCarOwner";
    public static String PRIVILIDGE = "privilidge";
    public static String ATTACHINFO = "attachInfo";


}

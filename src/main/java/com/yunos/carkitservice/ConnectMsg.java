/*
 * Builds the type 1 XML message that opens a session. It carries the phone name, version, IMEI,
 * login state and account, Bluetooth MAC and name, and the heartbeat value, and the constructor
 * always sets osVersion to 0.
 */
package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

public class ConnectMsg extends XmlMessage {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ConnectMsg.class);
    }

    public native String toString();

    public String phoneName;
    public String version;
    public String imei;
    public boolean loginstatus;
    public String loginAccount;
    public String bluetoothMac;
    public String bluetoothName;
    public int osVersion;
    public int heartBeatingValue;

    /**
     * CommandSession.sendConnect passes false for loginstatus and null for loginAccount,
     * bluetoothMac and bluetoothName.
     */
    public ConnectMsg(String phoneName, String version, String imei, boolean loginstatus,
            String loginAccount, String bluetoothMac, String bluetoothName, int heartBeatingValue) {
        msgType = 1;
        this.phoneName = phoneName;
        this.version = version;
        this.imei = imei;
        this.loginstatus = loginstatus;
        this.loginAccount = loginAccount;
        this.bluetoothMac = bluetoothMac;
        this.bluetoothName = bluetoothName;
        osVersion = 0;
        this.heartBeatingValue = heartBeatingValue;
    }
};

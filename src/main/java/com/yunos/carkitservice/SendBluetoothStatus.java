/*
 * Message of type 13 that carries a single Bluetooth status flag in a public field; its string
 * form is native.
 */
package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

public class SendBluetoothStatus extends XmlMessage {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SendBluetoothStatus.class);
    }

    public SendBluetoothStatus(boolean status) {
        msgType = 13;
        bluetoothStatus = status;
    }

    public boolean bluetoothStatus;

    public native String toString();
}

/*
 * Holds a connect reply of message type 2 in public fields: the car's name, version and Bluetooth
 * address, three flags and an interval. MessageReaderWriter writes these fields to JSON and reads
 * them back from JSON.
 */
package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

public class ConnectResponseMsg extends XmlMessage {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ConnectResponseMsg.class);
    }

    public ConnectResponseMsg(String carName, String version, String bluetoothMac, boolean isCarOwner, boolean isPairBluetooth,
                              boolean isAccountSame, int interval) {
        msgType = 2;
        this.carName = carName;
        this.version = version;
        this.bluetoothMac = bluetoothMac;
        this.isCarOwner = isCarOwner;
        // The isPairBluetooth argument is stored under the name connectBluetooth, which is the
        // field the JSON writer and reader use.
        this.connectBluetooth = isPairBluetooth;
        this.isAccountSame = isAccountSame;
        this.interval = interval;
    }

    public String carName;
    public String version;
    public String bluetoothMac;
    public boolean isCarOwner;
    public boolean connectBluetooth;
    public boolean isAccountSame;
    public int interval;

    public native String toString();
}

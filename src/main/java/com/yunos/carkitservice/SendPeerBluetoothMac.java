/*
 * Message of type 6 that carries one peer Bluetooth address; writeMessage sends it under the
 * PEERBLUETOOTHMAC key and leaves the key out when the address is null.
 */
package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

public class SendPeerBluetoothMac extends XmlMessage {
	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SendPeerBluetoothMac.class);
	}

	public SendPeerBluetoothMac(String peerBluetoothMac) {
		msgType = 6;
		this.peerBluetoothMac = peerBluetoothMac;
	}

	public String peerBluetoothMac;

    public native String toString();
}

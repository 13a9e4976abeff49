/*
 * Message of type 11 with three flags; the pairBluetooth argument is stored as connectBluetooth.
 * MessageReaderWriter writes and parses the three flags under the same keys the connect response
 * uses.
 */
package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

public class SetCarOwnerMessage extends XmlMessage {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SetCarOwnerMessage.class);
    }

    public SetCarOwnerMessage(boolean isCarOwner, boolean pairBluetooth, boolean isAccountSame) {
        msgType = 11;
        this.isCarOwner = isCarOwner;
        this.connectBluetooth = pairBluetooth;
        this.isAccountSame = isAccountSame;
    }

    public boolean isCarOwner;
    public boolean connectBluetooth;
    public boolean isAccountSame;

    public native String toString();
}

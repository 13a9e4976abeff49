package org.calderel.teleri.authmanager;

import com.j2c.enhance.SoLoad295726598;

/**
 * This side bar listener is given the touched letter as a string. It holds the activity so it can
 * reach the list and the adapter.
 */
public class BluetoothContactActivity$1 implements SideBar.OnTouchingLetterChangedListener {
    public final BluetoothContactActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BluetoothContactActivity$1.class);
    }

    public BluetoothContactActivity$1(BluetoothContactActivity bluetoothContactActivity) {
        this.this$0 = bluetoothContactActivity;
    }

    @Override
    public native void onTouchingLetterChanged(String s);
}

/*
 * A location callback holding one BluetoothKeyPresenter; onCancel and onSetLocation are both
 * native and come from the library that the static block loads before first use.
 */
package org.calderel.teleri.homepage.cardetail.blueth;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.global.BleKeyConStant;

public class BluetoothKeyPresenter$6 implements BleKeyConStant.LocationCallBack {
    public final BluetoothKeyPresenter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BluetoothKeyPresenter$6.class);
    }

    public BluetoothKeyPresenter$6(BluetoothKeyPresenter presenter) {
        this$0 = presenter;
    }

    @Override
    public native void onCancel();

    @Override
    public native void onSetLocation();
}

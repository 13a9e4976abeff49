/*
 * A Runnable holding one BluetoothKeyPresenter; the static block loads the native library that
 * supplies run, whose body is not written in Java.
 */
package org.calderel.teleri.homepage.cardetail.blueth;

import com.j2c.enhance.SoLoad295726598;

public class BluetoothKeyPresenter$2 implements Runnable {
    public final BluetoothKeyPresenter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BluetoothKeyPresenter$2.class);
    }

    public BluetoothKeyPresenter$2(BluetoothKeyPresenter presenter) {
        this$0 = presenter;
    }

    @Override
    public native void run();
}

/*
 * An RxJava Action holding one BluetoothKeyPresenter; the static block loads the native library
 * that supplies run, so its body is not written in Java.
 */
package org.calderel.teleri.homepage.cardetail.blueth;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Action;

public class BluetoothKeyPresenter$9 implements Action {
    public final BluetoothKeyPresenter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BluetoothKeyPresenter$9.class);
    }

    public BluetoothKeyPresenter$9(BluetoothKeyPresenter presenter) {
        this$0 = presenter;
    }

    @Override
    public native void run() throws Exception;
}

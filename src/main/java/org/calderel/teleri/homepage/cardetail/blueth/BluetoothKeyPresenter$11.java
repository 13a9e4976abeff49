/*
 * An RxJava consumer of errors holding one BluetoothKeyPresenter; the static block loads the
 * native library that supplies accept, whose body is not written in Java.
 */
package org.calderel.teleri.homepage.cardetail.blueth;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class BluetoothKeyPresenter$11 implements Consumer<Throwable> {
    public final BluetoothKeyPresenter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BluetoothKeyPresenter$11.class);
    }

    public BluetoothKeyPresenter$11(BluetoothKeyPresenter presenter) {
        this$0 = presenter;
    }

    @Override
    public native void accept(Throwable err) throws Exception;
}

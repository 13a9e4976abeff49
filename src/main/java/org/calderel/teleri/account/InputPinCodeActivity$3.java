/*
 * Consumer of a Throwable for the InputPinCodeActivity passed to its constructor. accept is native
 * and declared to throw, so any failure handling happens outside this Java code.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class InputPinCodeActivity$3 implements Consumer<Throwable> {
    public final InputPinCodeActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", InputPinCodeActivity$3.class);
    }

    public InputPinCodeActivity$3(InputPinCodeActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void accept(Throwable throwable) throws Exception;
}

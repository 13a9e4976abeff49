/*
 * Consumer of a Throwable for InputPinCodeAgainActivity. It stores the activity passed in, and its
 * accept method is native and declared to throw.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class InputPinCodeAgainActivity$3 implements Consumer<Throwable> {
    public final InputPinCodeAgainActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", InputPinCodeAgainActivity$3.class);
    }

    public InputPinCodeAgainActivity$3(InputPinCodeAgainActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void accept(Throwable throwable) throws Exception;
}

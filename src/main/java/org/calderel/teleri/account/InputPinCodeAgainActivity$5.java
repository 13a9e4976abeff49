/*
 * Error consumer for InputPinCodeAgainActivity. It keeps the activity given to the constructor,
 * and accept, taking a Throwable, is implemented natively.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class InputPinCodeAgainActivity$5 implements Consumer<Throwable> {
    public final InputPinCodeAgainActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", InputPinCodeAgainActivity$5.class);
    }

    public InputPinCodeAgainActivity$5(InputPinCodeAgainActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void accept(Throwable throwable) throws Exception;
}

/*
 * String-result consumer for InputPinCodeAgainActivity, shaped like the other consumers: a final
 * activity reference and a native accept that may throw.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class InputPinCodeAgainActivity$4 implements Consumer<String> {
    public final InputPinCodeAgainActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", InputPinCodeAgainActivity$4.class);
    }

    public InputPinCodeAgainActivity$4(InputPinCodeAgainActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void accept(String result) throws Exception;
}

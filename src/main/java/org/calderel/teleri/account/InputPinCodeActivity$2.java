/*
 * Consumer of a String result for the InputPinCodeActivity it was created with. Its accept method
 * is native and may throw, and the class is bound when it first loads.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class InputPinCodeActivity$2 implements Consumer<String> {
    public final InputPinCodeActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", InputPinCodeActivity$2.class);
    }

    public InputPinCodeActivity$2(InputPinCodeActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void accept(String response) throws Exception;
}

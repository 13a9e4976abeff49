/*
 * RxJava Consumer of a String result. It holds three values captured at construction: the fragment
 * in this$0, an oemCode string, and the val$isScanbind flag. Its accept is native, so all three
 * are read only from the loaded library.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class BindCarVerifyVehiclesFragment$21 implements Consumer<String> {
    public final BindCarVerifyVehiclesFragment this$0;
    public final String val$oemCode;
    public final boolean val$isScanbind;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$21.class);
    }

    public BindCarVerifyVehiclesFragment$21(final BindCarVerifyVehiclesFragment this$0, final String val$oemCode, final boolean val$isScanbind) {
        this.this$0 = this$0;

        this.val$oemCode = val$oemCode;
        this.val$isScanbind = val$isScanbind;
    }

    @Override
    public native void accept(final String s) throws Exception;
}

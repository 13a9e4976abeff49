/*
 * RxJava Consumer of a String result. It carries the fragment in this$0 and an isScanBind flag set
 * once in the constructor. Its native accept decides what the result does to the fragment.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class BindCarVerifyVehiclesFragment$19 implements Consumer<String> {
    public final BindCarVerifyVehiclesFragment this$0;
    public final boolean val$isScanBind;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$19.class);
    }

    public BindCarVerifyVehiclesFragment$19(final BindCarVerifyVehiclesFragment this$0, final boolean val$isScanBind) {
        this.this$0 = this$0;

        this.val$isScanBind = val$isScanBind;
    }

    @Override
    public native void accept(final String s) throws Exception;
}

/*
 * RxJava Consumer of a Throwable. It stores the fragment and an isScanBind flag, both final and
 * set in the constructor. Its native accept handles the error with both values in reach.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class BindCarVerifyVehiclesFragment$20 implements Consumer<Throwable> {
    public final BindCarVerifyVehiclesFragment this$0;
    public final boolean val$isScanBind;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$20.class);
    }

    public BindCarVerifyVehiclesFragment$20(final BindCarVerifyVehiclesFragment this$0, final boolean val$isScanBind) {
        this.this$0 = this$0;

        this.val$isScanBind = val$isScanBind;
    }

    @Override
    public native void accept(final Throwable t) throws Exception;
}

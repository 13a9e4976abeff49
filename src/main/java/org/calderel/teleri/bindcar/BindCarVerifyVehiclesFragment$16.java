/*
 * RxJava Consumer of a String result. It keeps the fragment in this$0 and the isScanBind flag
 * fixed when it was built. Its accept is native and may throw any Exception, which the Consumer
 * interface allows.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class BindCarVerifyVehiclesFragment$16 implements Consumer<String> {
    public final BindCarVerifyVehiclesFragment this$0;

    public final boolean val$isScanBind;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$16.class);
    }

    public BindCarVerifyVehiclesFragment$16(final BindCarVerifyVehiclesFragment this$0, final boolean val$isScanBind) {
        this.this$0 = this$0;

        this.val$isScanBind = val$isScanBind;
    }

    @Override
    public native void accept(final String s) throws Exception;
}

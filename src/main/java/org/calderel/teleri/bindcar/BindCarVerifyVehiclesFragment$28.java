package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer of a Throwable, tied to one fragment through the final this$0 field. Its accept
 * is native, loaded by the static block.
 */
public class BindCarVerifyVehiclesFragment$28 implements Consumer<Throwable> {
    public final BindCarVerifyVehiclesFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$28.class);
    }

    public BindCarVerifyVehiclesFragment$28(final BindCarVerifyVehiclesFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void accept(final Throwable t) throws Exception;
}

package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * String consumer for an RxJava subscription. Its only state is the fragment reference in this$0.
 * Its accept is native and receives the emitted String.
 */
public class BindCarVerifyVehiclesFragment$23 implements Consumer<String> {
    public final BindCarVerifyVehiclesFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$23.class);
    }

    public BindCarVerifyVehiclesFragment$23(final BindCarVerifyVehiclesFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void accept(final String s) throws Exception;
}

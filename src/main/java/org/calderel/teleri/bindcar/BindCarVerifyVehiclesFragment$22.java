package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * Throwable consumer for an RxJava subscription. It keeps a reference to the fragment in this$0.
 * Its accept is a native method that may throw Exception, as Consumer permits.
 */
public class BindCarVerifyVehiclesFragment$22 implements Consumer<Throwable> {
    public final BindCarVerifyVehiclesFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$22.class);
    }

    public BindCarVerifyVehiclesFragment$22(final BindCarVerifyVehiclesFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void accept(final Throwable t) throws Exception;
}

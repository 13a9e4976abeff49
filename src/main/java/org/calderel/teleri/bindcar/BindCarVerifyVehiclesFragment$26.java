package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * Consumer<Throwable> holding the fragment in this$0 and nothing else. The failure it receives
 * goes to a native accept that may throw Exception.
 */
public class BindCarVerifyVehiclesFragment$26 implements Consumer<Throwable> {
    public final BindCarVerifyVehiclesFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$26.class);
    }

    public BindCarVerifyVehiclesFragment$26(final BindCarVerifyVehiclesFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void accept(final Throwable t) throws Exception;
}

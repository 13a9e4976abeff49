package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * RxJava error handler whose only field is the fragment in this$0. The Throwable is passed to a
 * native accept, bound when the static block runs on class initialisation.
 */
public class BindCarVerifyVehiclesFragment$24 implements Consumer<Throwable> {
    public final BindCarVerifyVehiclesFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$24.class);
    }

    public BindCarVerifyVehiclesFragment$24(final BindCarVerifyVehiclesFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void accept(final Throwable t) throws Exception;
}

/*
 * RxJava error consumer holding only the fragment in this$0. Its accept receives the Throwable and
 * is native, so the handling of the error lives in the library the static block loads.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class BindCarVerifyVehiclesFragment$17 implements Consumer<Throwable> {
    public final BindCarVerifyVehiclesFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$17.class);
    }

    public BindCarVerifyVehiclesFragment$17(final BindCarVerifyVehiclesFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void accept(final Throwable t) throws Exception;
}

/*
 * Error consumer whose accept takes the Throwable under the name throwable and is native. The
 * fragment it works on is the final this$0 set in the constructor.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class BindCarVerifyVehiclesFragment$6 implements Consumer<Throwable> {
    public final BindCarVerifyVehiclesFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$6.class);
    }

    public BindCarVerifyVehiclesFragment$6(final BindCarVerifyVehiclesFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void accept(final Throwable throwable) throws Exception;
}

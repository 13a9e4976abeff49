/*
 * RxJava Action holding the fragment in this$0. Its run takes no arguments, may throw Exception,
 * and is native.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Action;

public class BindCarVerifyVehiclesFragment$29 implements Action {
    public final BindCarVerifyVehiclesFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$29.class);
    }

    public BindCarVerifyVehiclesFragment$29(final BindCarVerifyVehiclesFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void run() throws Exception;
}

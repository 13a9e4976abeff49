package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer of a String, tied to one fragment through the final this$0 field. Its accept is
 * native, loaded by the static block.
 */
public class BindCarVerifyVehiclesFragment$27 implements Consumer<String> {
    public final BindCarVerifyVehiclesFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$27.class);
    }

    public BindCarVerifyVehiclesFragment$27(final BindCarVerifyVehiclesFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void accept(final String s) throws Exception;
}

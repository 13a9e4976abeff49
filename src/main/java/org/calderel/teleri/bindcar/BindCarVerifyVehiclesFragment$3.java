/*
 * RxJava Consumer of a String result. It keeps the fragment in this$0 and a phone string captured
 * in the constructor. Its accept is native; BindCarVerifyVehiclesFragment$3$1 holds an instance of
 * this class in this$1.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class BindCarVerifyVehiclesFragment$3 implements Consumer<String> {
    public final BindCarVerifyVehiclesFragment this$0;
    public final String val$phone;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$3.class);
    }

    public BindCarVerifyVehiclesFragment$3(final BindCarVerifyVehiclesFragment this$0, final String val$phone) {
        this.this$0 = this$0;
        this.val$phone = val$phone;
    }

    @Override
    public native void accept(final String s) throws Exception;
}

/*
 * A reactive Consumer of String values that holds the NetworkContractActivity it was made for.
 * Each value is handled by its native accept method.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class NetworkContractActivity$1 implements Consumer<String> {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", NetworkContractActivity$1.class);
    }

    public final NetworkContractActivity activity;

    public NetworkContractActivity$1(NetworkContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void accept(String string) throws Exception;
}

/*
 * A reactive Consumer of errors that holds the NetworkContractActivity it was made for. Each
 * Throwable is handled by its native accept method.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class NetworkContractActivity$2 implements Consumer<Throwable> {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", NetworkContractActivity$2.class);
    }

    public final NetworkContractActivity activity;

    public NetworkContractActivity$2(NetworkContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void accept(Throwable t) throws Exception;
}

package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * Consumer of a Throwable for ClientAttorneyActivity, which keeps the activity in this$0; accept
 * is native and relies on the library that the static block loads first.
 */
public class ClientAttorneyActivity$2 implements Consumer<Throwable> {
    public final ClientAttorneyActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ClientAttorneyActivity$2.class);
    }

    public ClientAttorneyActivity$2(ClientAttorneyActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void accept(Throwable throwable) throws Exception;
}

/*
 * Consumer of a String for ClientAttorneyActivity, which keeps the activity in this$0; its accept
 * body is native and is bound through the library loaded in the static block.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ClientAttorneyActivity$1 implements Consumer<String> {
    public final ClientAttorneyActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ClientAttorneyActivity$1.class);
    }

    public ClientAttorneyActivity$1(ClientAttorneyActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void accept(String json) throws Exception;
}

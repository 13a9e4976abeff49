/*
 * Consumer of a Throwable that holds the fragment alone. Its accept is native, so how it handles
 * the error is in the library that the static block loads.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class BindCarVerifyIdentityFragment$20 implements Consumer<Throwable> {
    public final BindCarVerifyIdentityFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment$20.class);
    }

    public BindCarVerifyIdentityFragment$20(BindCarVerifyIdentityFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public native void accept(Throwable error) throws Exception;
}

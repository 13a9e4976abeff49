/*
 * Failure Consumer that takes a Throwable and holds the fragment. The static block's loadJ2CSo
 * call binds the native accept before the first instance is constructed.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class BindCarVerifyIdentityFragment$24 implements Consumer<Throwable> {
    public final BindCarVerifyIdentityFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment$24.class);
    }

    public BindCarVerifyIdentityFragment$24(BindCarVerifyIdentityFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public native void accept(Throwable response) throws Exception;
}

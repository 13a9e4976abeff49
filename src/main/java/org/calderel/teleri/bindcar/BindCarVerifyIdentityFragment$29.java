/*
 * Consumer of a String named type that keeps the fragment. Its accept is native and is registered
 * by the static block when the class is initialized.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class BindCarVerifyIdentityFragment$29 implements Consumer<String> {
    public final BindCarVerifyIdentityFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment$29.class);
    }

    public BindCarVerifyIdentityFragment$29(BindCarVerifyIdentityFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public native void accept(String type) throws Exception;
}

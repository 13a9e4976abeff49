/*
 * Consumer of a String response that also keeps an int type fixed at construction. Its accept is
 * native and is registered by the static block's library load.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class BindCarVerifyIdentityFragment$33 implements Consumer<String> {
    public final BindCarVerifyIdentityFragment this$0;
    public final int val$type;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment$33.class);
    }

    public BindCarVerifyIdentityFragment$33(BindCarVerifyIdentityFragment fragment, int type) {
        this.this$0 = fragment;
        this.val$type = type;
    }

    @Override
    public native void accept(String response) throws Exception;
}

/*
 * RxJava Consumer of String tied to one fragment instance. Its accept has no Java body and
 * resolves to native code that the static block registers for this class.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class BindCarVerifyIdentityFragment$21 implements Consumer<String> {
    public final BindCarVerifyIdentityFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment$21.class);
    }

    public BindCarVerifyIdentityFragment$21(BindCarVerifyIdentityFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public native void accept(String response) throws Exception;
}

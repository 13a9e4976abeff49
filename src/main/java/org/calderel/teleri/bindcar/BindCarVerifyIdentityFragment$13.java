/*
 * RxJava Consumer for a Throwable that holds only the fragment. Its accept runs native code that
 * the static block binds on class initialization, before any instance can call it.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class BindCarVerifyIdentityFragment$13 implements Consumer<Throwable> {
    public final BindCarVerifyIdentityFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment$13.class);
    }

    public BindCarVerifyIdentityFragment$13(BindCarVerifyIdentityFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public native void accept(Throwable error) throws Exception;
}

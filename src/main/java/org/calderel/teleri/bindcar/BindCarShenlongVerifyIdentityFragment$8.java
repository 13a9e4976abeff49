/*
 * RxJava Consumer<String> that keeps its owning fragment in this$0 so that it can act on that
 * fragment's state. Its native accept receives each emitted string and may throw, as the Consumer
 * contract allows.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class BindCarShenlongVerifyIdentityFragment$8 implements Consumer<String> {
    public final BindCarShenlongVerifyIdentityFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarShenlongVerifyIdentityFragment$8.class);
    }

    public BindCarShenlongVerifyIdentityFragment$8(BindCarShenlongVerifyIdentityFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public native void accept(String s) throws Exception;
}

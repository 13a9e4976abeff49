/*
 * RxJava Consumer<Throwable> that keeps its owning fragment in this$0. Its native accept receives
 * an error signal and may throw, as the Consumer contract allows. The static SoLoad295726598 call
 * runs first.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class BindCarShenlongVerifyIdentityFragment$11 implements Consumer<Throwable> {
    public final BindCarShenlongVerifyIdentityFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarShenlongVerifyIdentityFragment$11.class);
    }

    public BindCarShenlongVerifyIdentityFragment$11(BindCarShenlongVerifyIdentityFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public native void accept(Throwable e) throws Exception;
}

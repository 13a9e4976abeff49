/*
 * An RxJava Throwable consumer, meant as an error handler, whose accept body is native. The static
 * block binds it, and this$0 keeps the owning SecurityPresenter.
 */
package org.calderel.teleri.security;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class SecurityPresenter$6 implements Consumer<Throwable> {
    public final SecurityPresenter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SecurityPresenter$6.class);
    }

    public SecurityPresenter$6(SecurityPresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    public native void accept(Throwable throwable) throws Exception;
}

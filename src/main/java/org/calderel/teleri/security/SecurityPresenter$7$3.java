/*
 * An RxJava Throwable consumer whose accept body is native. The static block binds it, and this$1
 * keeps the SecurityPresenter$7 timer listener that created this error handler.
 */
package org.calderel.teleri.security;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class SecurityPresenter$7$3 implements Consumer<Throwable> {
    public final SecurityPresenter$7 this$1;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SecurityPresenter$7$3.class);
    }

    public SecurityPresenter$7$3(SecurityPresenter$7 listener) {
        this.this$1 = listener;
    }

    @Override
    public native void accept(Throwable throwable) throws Exception;
}

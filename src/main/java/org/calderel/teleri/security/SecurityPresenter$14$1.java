/*
 * An RxJava String consumer whose accept body is native. The static block binds it, and this$1
 * keeps the SecurityPresenter$14 timer listener that built it.
 */
package org.calderel.teleri.security;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class SecurityPresenter$14$1 implements Consumer<String> {
    public final SecurityPresenter$14 this$1;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SecurityPresenter$14$1.class);
    }

    public SecurityPresenter$14$1(SecurityPresenter$14 listener) {
        this.this$1 = listener;
    }

    @Override
    public native void accept(String result) throws Exception;
}

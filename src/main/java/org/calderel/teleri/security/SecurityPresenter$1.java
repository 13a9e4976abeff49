/*
 * An RxJava String consumer whose accept body is native. The static block binds that body for this
 * class, and this$0 keeps the SecurityPresenter it reports to.
 */
package org.calderel.teleri.security;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class SecurityPresenter$1 implements Consumer<String> {
    public final SecurityPresenter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SecurityPresenter$1.class);
    }

    public SecurityPresenter$1(SecurityPresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    public native void accept(String string) throws Exception;
}

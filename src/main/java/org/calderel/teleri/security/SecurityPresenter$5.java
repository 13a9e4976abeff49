/*
 * An RxJava String consumer whose accept body, taking a String named reponseId, is native. The
 * static block binds it, and this$0 keeps the owning SecurityPresenter.
 */
package org.calderel.teleri.security;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class SecurityPresenter$5 implements Consumer<String> {
    public final SecurityPresenter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SecurityPresenter$5.class);
    }

    public SecurityPresenter$5(SecurityPresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    public native void accept(String reponseId) throws Exception;
}

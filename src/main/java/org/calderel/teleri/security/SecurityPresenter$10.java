/*
 * An RxJava Action whose run body is native. It is bound by this class's static block and holds
 * the SecurityPresenter passed to its constructor in this$0.
 */
package org.calderel.teleri.security;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Action;

public class SecurityPresenter$10 implements Action {
    public final SecurityPresenter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SecurityPresenter$10.class);
    }

    public SecurityPresenter$10(SecurityPresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    public native void run() throws Exception;
}

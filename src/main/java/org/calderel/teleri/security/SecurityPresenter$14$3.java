/*
 * An RxJava Action whose run body is native. It is bound by this class's static block and keeps
 * the SecurityPresenter$14 timer listener that created it in this$1.
 */
package org.calderel.teleri.security;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Action;

public class SecurityPresenter$14$3 implements Action {
    public final SecurityPresenter$14 this$1;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SecurityPresenter$14$3.class);
    }

    public SecurityPresenter$14$3(SecurityPresenter$14 listener) {
        this.this$1 = listener;
    }

    @Override
    public native void run() throws Exception;
}

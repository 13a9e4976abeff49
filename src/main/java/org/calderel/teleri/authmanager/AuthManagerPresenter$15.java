/*
 * Argument-free RxJava Action bound to one presenter instance; the run body is native and is
 * resolved through the library loaded in the static initializer.
 */
package org.calderel.teleri.authmanager;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Action;

public class AuthManagerPresenter$15 implements Action {
    public final AuthManagerPresenter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AuthManagerPresenter$15.class);
    }

    public AuthManagerPresenter$15(AuthManagerPresenter authManagerPresenter) {
        this.this$0 = authManagerPresenter;
    }

    @Override
    public native void run() throws Exception;
}

/*
 * Throwable Consumer holding only the presenter; accept is native and declared to throw Exception,
 * so no error handling is written in Java.
 */
package org.calderel.teleri.authmanager;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class AuthManagerPresenter$5 implements Consumer<Throwable> {

    public final AuthManagerPresenter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AuthManagerPresenter$5.class);
    }

    public AuthManagerPresenter$5(AuthManagerPresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    public native void accept(Throwable th) throws Exception;
}

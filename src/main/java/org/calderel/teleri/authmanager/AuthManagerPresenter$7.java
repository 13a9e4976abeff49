/*
 * String Consumer holding its presenter in a public final field; accept has no Java body and comes
 * from the library loaded natively.
 */
package org.calderel.teleri.authmanager;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class AuthManagerPresenter$7 implements Consumer<String> {
    public final AuthManagerPresenter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AuthManagerPresenter$7.class);
    }

    public AuthManagerPresenter$7(AuthManagerPresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    public native void accept(String str) throws Exception;
}

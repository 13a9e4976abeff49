/*
 * Consumer of String values for an RxJava subscription; its only state is the final presenter
 * reference, and accept runs natively once the static loader has executed.
 */
package org.calderel.teleri.authmanager;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class AuthManagerPresenter$13 implements Consumer<String> {
    public final AuthManagerPresenter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AuthManagerPresenter$13.class);
    }

    public AuthManagerPresenter$13(AuthManagerPresenter authManagerPresenter) {
        this.this$0 = authManagerPresenter;
    }

    @Override
    public native void accept(String str) throws Exception;
}

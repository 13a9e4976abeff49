/*
 * RxJava Action carrying the presenter given to its constructor; run is native with no Java body
 * and declares Exception, as the Consumer callbacks do.
 */
package org.calderel.teleri.authmanager;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Action;

public class AuthManagerPresenter$6 implements Action {
    public final AuthManagerPresenter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AuthManagerPresenter$6.class);
    }

    public AuthManagerPresenter$6(AuthManagerPresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    public native void run() throws Exception;
}

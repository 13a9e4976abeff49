/*
 * Success callback for an RxJava stream that emits Strings; it carries the owning presenter plus
 * the mobile string captured at construction, and its accept body lives in native code.
 */
package org.calderel.teleri.authmanager;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class AuthManagerPresenter$1 implements Consumer<String> {

    public final AuthManagerPresenter this$0;
    public final String val$mobile;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AuthManagerPresenter$1.class);
    }

    public AuthManagerPresenter$1(AuthManagerPresenter presenter, String str) {
        this.this$0 = presenter;
        this.val$mobile = str;
    }

    @Override
    public native void accept(String str) throws Exception;
}

/*
 * A SimpleTbLoginListener overriding the Taobao success and failure callbacks, both implemented
 * natively; each instance holds the LoginUtils$11 passed in and an ObservableEmitter, the two
 * values those callbacks can act on.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableEmitter;

import org.calderel.teleri.login.tblogin.SimpleTbLoginListener;

public class LoginUtils$11$1 extends SimpleTbLoginListener {

    public final LoginUtils$11 this$0;
    public final ObservableEmitter val$emitter;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginUtils$11$1.class);
    }

    public LoginUtils$11$1(LoginUtils$11 outer, ObservableEmitter emitter) {
        this$0 = outer;
        val$emitter = emitter;
    }

    @Override
    public native void onTbSuccess();

    @Override
    public native void onTbFailure(int errorCode, String errorMessage);
}

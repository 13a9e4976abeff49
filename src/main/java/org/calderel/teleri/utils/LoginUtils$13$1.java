/*
 * A SimpleTbLoginListener overriding the Taobao logout success and logout failure callbacks, the
 * latter with an error code and message, both implemented natively; it holds the LoginUtils$13
 * passed in and an ObservableEmitter for them to use.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableEmitter;

import org.calderel.teleri.login.tblogin.SimpleTbLoginListener;

public class LoginUtils$13$1 extends SimpleTbLoginListener {

    public final LoginUtils$13 this$0;
    public final ObservableEmitter val$emitter;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginUtils$13$1.class);
    }

    public LoginUtils$13$1(LoginUtils$13 outer, ObservableEmitter emitter) {
        this$0 = outer;
        val$emitter = emitter;
    }

    @Override
    public native void onTbLogoutSuccess();

    @Override
    public native void onTbLogoutFailure(int errorCode, String errorMessage);
}

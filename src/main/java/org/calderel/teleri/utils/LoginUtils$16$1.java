/*
 * A SimpleTbLoginListener overriding the sign-in-and-get-user-id callbacks, both implemented
 * natively: success receives a user id string, failure an error code and message. Each instance
 * holds the LoginUtils$16 passed in, an ObservableEmitter and a TbErrorBean, the type the same
 * failure callback fills in LoginUtils.tbLogoutAndAuthAndgetUserId.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableEmitter;

import org.calderel.teleri.login.TbErrorBean;
import org.calderel.teleri.login.tblogin.SimpleTbLoginListener;

public class LoginUtils$16$1 extends SimpleTbLoginListener {

    public final LoginUtils$16 this$0;
    public final ObservableEmitter val$emitter;
    public final TbErrorBean val$tbErrorBean;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginUtils$16$1.class);
    }

    public LoginUtils$16$1(LoginUtils$16 outer, ObservableEmitter emitter, TbErrorBean tbErrorBean) {
        this$0 = outer;
        val$emitter = emitter;
        val$tbErrorBean = tbErrorBean;
    }

    @Override
    public native void onTbAndGetUserIdSuccess(String userId);

    @Override
    public native void onTbAndGetUserIdFailure(int errorCode, String errorMessage);
}

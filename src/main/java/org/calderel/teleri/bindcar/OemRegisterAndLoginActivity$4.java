package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.login.UserPresenterImpl;

/**
 * Request callback for UserPresenterImpl. onSuccess receives the raw result string, while onFailed
 * gets no detail at all.
 */
public class OemRegisterAndLoginActivity$4 implements UserPresenterImpl.RequestListener {
    public final OemRegisterAndLoginActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemRegisterAndLoginActivity$4.class);
    }

    public OemRegisterAndLoginActivity$4(OemRegisterAndLoginActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void onSuccess(String result);

    @Override
    public native void onFailed();
}

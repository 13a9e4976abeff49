/*
 * Concrete authenticator that AuthManager builds; it logs a debug line and then uses the base
 * class forwarding.
 */
package com.alibaba.auth.client.asm;

import android.content.Context;

import com.alibaba.auth.core.util.LogUtils;

public class AuthenticatorBridge extends Authenticator {
    public AuthenticatorBridge(IAuthInterface auth) {
        super(auth);
    }

    @Override
    public void startAuthenticator(Context context) {
        LogUtils.d("startAuthenticator ");
        super.startAuthenticator(context);
    }
}

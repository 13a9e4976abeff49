/*
 * Abstract wrapper that hands startAuthenticator calls to the IAuthInterface given at
 * construction.
 */
package com.alibaba.auth.client.asm;

import android.content.Context;

public abstract class Authenticator {
    public IAuthInterface iAuthInterface;

    public Authenticator(IAuthInterface auth) {
        iAuthInterface = auth;
    }

    public void startAuthenticator(Context context) {
        iAuthInterface.authenticate(context);
    }
}

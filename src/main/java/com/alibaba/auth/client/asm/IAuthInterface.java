/*
 * Contract that registered authenticator classes implement, since AuthManager casts each new
 * instance to it.
 */
package com.alibaba.auth.client.asm;

import android.content.Context;

public interface IAuthInterface {
    void authenticate(Context context);
}

// Stand-in for YunOS account SSO SDK internals (not served by any registry), under the names its callers use: an SSO result; a() is the trust token.
package com.yunos.a.a;

import android.os.Bundle;

public class a_2 {
    private final String token;

    public a_2(Bundle extras) {
        token = extras == null ? null : extras.getString("token");
    }

    public String a() {
        return token;
    }
}

// Stand-in for YunOS account SSO SDK internals (not served by any registry), under the names its callers use: the result code carried by an SSO result intent (200 = ok, 0 when absent).
package com.yunos.a.a.a;

import android.content.Intent;

public class d {
    public static int a(Intent data) {
        return data == null ? 0 : data.getIntExtra("code", 0);
    }
}

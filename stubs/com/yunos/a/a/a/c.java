// Stand-in for YunOS account SSO SDK internals (not served by any registry), under the names its callers use: URL-encodes a string as UTF-8.
package com.yunos.a.a.a;

import java.net.URLEncoder;

public class c {
    public static String a(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}

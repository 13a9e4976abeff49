// Stand-in for YunOS account SSO SDK internals (not served by any registry), under the names its callers use: MD5 hex of bytes.
package com.yunos.a.a.a;

import java.security.MessageDigest;

public class a {
    public static String a(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}

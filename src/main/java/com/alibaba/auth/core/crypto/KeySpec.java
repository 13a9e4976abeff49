/*
 * Converts between hex text and bytes, and builds keystore key names by prefixing an id.
 * hex2byte(String) fixes the length and hands off to the byte-array overload, and str2hex goes the
 * other way.
 */
package com.alibaba.auth.core.crypto;

import java.util.Formatter;

public class KeySpec {
    public static final String KEY_PRE="com.alibaba.auth.client.keystore.key_";
    public static String getKeyId(String keyId) {
        return KEY_PRE + keyId;
    }

    public static byte[] hex2byte(String s) {
        // Odd lengths get a leading zero, so "abc" is parsed as "0abc" into the two bytes 0x0a and
        // 0xbc.
        if ((s.length() % 2) == 0)
            return hex2byte(s.getBytes(), 0, s.length() >> 1);
        else
            return hex2byte("0" + s);
    }

    public static byte[] hex2byte(byte[] b, int offset, int len) {
        byte d[] = new byte[len];
        for (int i = 0; i < len * 2; i++) {
            int shift = i % 2 == 1 ? 0 : 4;
            d[i >> 1] |= Character.digit((char) b[offset + i], 16) << shift;
        }
        return d;
    }

    public static String str2hex(byte[] in) {
        Formatter formatter = new Formatter();
        for (byte b : in) {
            formatter.format("%02x", b);
        }
        return formatter.toString();
    }
}

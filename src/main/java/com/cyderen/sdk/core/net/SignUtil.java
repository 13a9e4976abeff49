/*
 * HMAC helpers: a generic hmac over javax.crypto.Mac, the HmacSHA1 shortcut used for request
 * signing, a url signer that hashes sorted k=v strings after the url, and conversion from hex to
 * bytes.
 */
package com.cyderen.sdk.core.net;

import com.j2c.enhance.SoLoad295726598;

import java.util.ArrayList;

public class SignUtil {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SignUtil.class);
    }

    public static byte[] hmacSha1(byte[] value, byte[] keyBytes) {
        return hmac(value, keyBytes, "HmacSHA1");
    }

    public static byte[] hmac(final byte[] value, final byte[] key, final String algorithm) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance(algorithm);
            // 空密钥与一个 0 字节的密钥等价（HMAC 会用 0 补齐密钥），SecretKeySpec 不接受空数组
            mac.init(new javax.crypto.spec.SecretKeySpec(key.length == 0 ? new byte[1] : key, algorithm));
            return mac.doFinal(value);
        } catch (java.security.GeneralSecurityException e) {
            // Unknown algorithms and bad keys surface as an unchecked IllegalArgumentException, so
            // callers need no checked catch.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 给url签名
     */
    public static String hmacSign(ArrayList<String> paramsList, String urlStr, String buff) {
        // 参数（"k=v"）排序后以 & 连接，接在 url 之后，以 buff 为密钥做 HmacSHA1，结果为大写十六进制
        ArrayList<String> sorted = new ArrayList<>(paramsList);
        // Sorting a copy leaves the caller's list unchanged; plain String order puts b1=2 before
        // b=1 because '1' sorts below '='.
        java.util.Collections.sort(sorted);
        StringBuilder text = new StringBuilder(urlStr == null ? "" : urlStr);
        for (int i = 0; i < sorted.size(); i++) {
            // No separator goes between the url and the first pair, so url /p with a=1 and b=2
            // signs /pa=1&b=2.
            text.append(i == 0 ? "" : "&").append(sorted.get(i));
        }
        byte[] sign = hmacSha1(text.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8),
                buff.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : sign) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    public static byte[] hexToByteArray(String hexString) {
        // An odd trailing digit is ignored, so abc gives the single byte 0xAB.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = hexToByte(hexString.substring(2 * i, 2 * i + 2));
        }
        return result;
    }

    public static byte hexToByte(final String ss) {
        // parseInt gives 0 to 255 and the cast wraps, e.g. ff gives 255 and then -1; a pair that
        // is not hex throws NumberFormatException.
        return (byte) Integer.parseInt(ss, 16);
    }
}

package com.cyderen.sdk.core.net;

import com.j2c.enhance.SoLoad295726598;

import java.util.ArrayList;

/**
 * All signing helpers are native, so none works until this class has loaded.
 */
public class SignUtil {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SignUtil.class);
    }

    public static native byte[] hmacSha1(byte[] value, byte[] keyBytes);

    /**
     * The algorithm name is passed through unchanged.
     */
    public static native byte[] hmac(final byte[] value, final byte[] key, final String algorithm);

    /**
     * 给url签名
     */
    public static native String hmacSign(ArrayList<String> paramsList, String urlStr, String buff);

    public static native byte[] hexToByteArray(String hexString);

    public static native byte hexToByte(final String ss);
}

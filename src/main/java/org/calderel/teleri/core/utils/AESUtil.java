/*
 * Single helper that encrypts UTF-8 text with AES and returns Base64 without line breaks.
 */
package org.calderel.teleri.core.utils;

import com.j2c.enhance.SoLoad295726598;

/**
 * The type Aes util.
 */
public class AESUtil {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AESUtil.class);
    }

    public static String Encrypt(String sSrc, String sKey) throws Exception {
        // AES/ECB/PKCS5Padding，密钥须为 16 字节，结果 Base64
        if (sKey == null || sKey.length() != 16) {
            // The check counts chars, while the key is built from UTF-8 bytes, so a key with
            // non-ASCII characters has a different byte length.
            throw new IllegalArgumentException("key must be 16 bytes");
        }
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(sKey.getBytes("UTF-8"), "AES"));
        return android.util.Base64.encodeToString(cipher.doFinal(sSrc.getBytes("UTF-8")), android.util.Base64.NO_WRAP);
    }

}

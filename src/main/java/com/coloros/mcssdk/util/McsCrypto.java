/*
 * Derives a key string from a fixed text by swapping adjacent UTF-8 bytes, and uses it to decrypt
 * DES content through DesCipher, turning every failure into an empty result.
 */
package com.coloros.mcssdk.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * 秘钥生成   获取
 */
public final class McsCrypto {

    public static String getKey() {
        byte[] bytesUtf8 = toUtf8Bytes("com.nearme.mcs");
        // An odd length leaves the last byte in place, so "abcde" becomes "badce".
        int len = bytesUtf8.length % 2 == 0 ? bytesUtf8.length : bytesUtf8.length - 1;
        int i = 0;
        while (i < len) {
            byte tmp = bytesUtf8[i];
            bytesUtf8[i] = bytesUtf8[i + 1];
            bytesUtf8[i + 1] = tmp;
            i += 2;
        }

        return bytesUtf8 != null ? new String(bytesUtf8, Charset.forName("UTF-8")) : "";
    }

    public static String desDecrypt(String content) {
        if (!TextUtils.isEmpty(content)) {
            try {
                // getKey's output is passed to DesCipher, which Base64-decodes it into the key
                // bytes.
                return DesCipher.decrypt(content, getKey());
            } catch (Exception e) {
                McsLog.logError("desDecrypt-" + e.getMessage());
            }
        }
        // Empty or null input, or any exception (logged through McsLog), yields an empty string,
        // so callers can't tell failure from empty plaintext.
        return "";
    }

    /**
     * Convert string to utf8 bytes
     *
     * @param str string
     * @return utf8 bytes
     */
    public static byte[] toUtf8Bytes(String str) {
        try {
            return str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return new byte[0];
        }
    }

}

/*
 * Exposes the hashing, password encoding and string encryption helpers of EncryptionNativeUtils as
 * public static methods, each passing its arguments straight through and returning the delegate's
 * string.
 */
package com.syroria.open.utils;

import com.syroria.Utils.EncryptionNativeUtils;

public class EncryptionUtils {
    public static String md5Encryption(String domain) {
        return EncryptionNativeUtils.md5Encryption(domain);
    }

    public static String encodePassword(String password) {
        return EncryptionNativeUtils.encodePassword(password);
    }

    public static String encry2String(final String data,
                                      final String password, final String length) {
        return EncryptionNativeUtils.encry2String(data, password,length);
    }
}

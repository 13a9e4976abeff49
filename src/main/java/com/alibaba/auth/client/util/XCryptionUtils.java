package com.alibaba.auth.client.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a usage report with the report key: AES over the key's SHA-256, Base64 text.
 */
public class XCryptionUtils {

    public static String encrypt(byte[] data, String key) throws Exception {
        byte[] k = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, 0, 16, "AES"));
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
    }
}

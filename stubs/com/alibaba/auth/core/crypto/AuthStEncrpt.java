// Stand-in for the fingerprint-auth SDK's parameter encryption (not in the tree, served by no
// registry): AES over the SHA-256 of the app key and auth code, Base64 text.
package com.alibaba.auth.core.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AuthStEncrpt {

    public static String encrypt(String appKey, String text, String authCode) {
        try {
            byte[] k = MessageDigest.getInstance("SHA-256").digest((appKey + authCode).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, 0, 16, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}

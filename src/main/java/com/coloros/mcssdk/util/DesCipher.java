/*
 * Decrypts Base64-encoded DES ciphertext into text: decrypt builds a key from Base64 key text
 * through generateDesKey, runs the cipher once over the decoded bytes, and returns the trimmed
 * plaintext.
 */
package com.coloros.mcssdk.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public abstract class DesCipher {

    public static Key generateDesKey(String password) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        // The decoded key must hold at least 8 bytes, or DESKeySpec throws InvalidKeyException;
        // only the first 8 are used.
        DESKeySpec desKeySpec = new DESKeySpec(Base64.decode(password, Base64.DEFAULT));
        SecretKeyFactory keyFactor = SecretKeyFactory.getInstance("DES");
        return keyFactor.generateSecret(desKeySpec);
    }

    public static String decrypt(String message, String key) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Plain "DES" leaves mode and padding to the provider's default.
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, generateDesKey(key));
        byte[] plainMsg = cipher.doFinal(Base64.decode(message, Base64.DEFAULT));
        // Bytes are read in the platform default charset, and trim() strips leading and trailing
        // characters up to U+0020.
        return new String(plainMsg, Charset.defaultCharset()).trim();
    }

}

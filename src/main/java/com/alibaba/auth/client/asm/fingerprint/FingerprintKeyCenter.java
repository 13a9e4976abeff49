/*
 * Creates and loads the AES key in the Android Key Store that backs the fingerprint prompt.
 * generateKey records the suffix as the username and creates a key under the facet ID plus that
 * suffix. getCryptoObject loads the key by the same alias and wraps an encrypt-mode cipher for
 * FingerprintManager. The KeyStore handle is a static field shared by every instance.
 */
package com.alibaba.auth.client.asm.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.alibaba.auth.core.AppGlobal;
import com.alibaba.auth.core.util.AppUtils;
import com.alibaba.auth.core.util.LogUtils;
import com.alibaba.auth.core.util.SharePrefHelper;

import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * key related logic process of fingerprint module
 */
public class FingerprintKeyCenter {
    /**
     * Seconds the key stays usable after device authentication; applied only when fingerprint auth
     * is not available.
     */
    public static final int KEY_TIMEOUT_SECS = 60;
    public static final String KEY_PRE = "com.alibaba.auth.client.keystore.key_";
    /**
     * Static, so each new instance replaces it; every method calls load(null) before using it.
     */
    public static KeyStore mKeyStore;
    public Context mContext;

    public FingerprintKeyCenter(Context context) {
        mContext = context;
        try {
            // A KeyStoreException is rethrown unchecked, so construction fails outright when the
            // provider cannot be obtained.
            mKeyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            throw new RuntimeException("Failed to get an instance of KeyStore", e);
        }
    }

    /**
     * Get the alias name of fingerprint key.
     */
    private String getKeyId(String suffix) {
        // the key id is unique per facet and account.
        return AppUtils.getFacetID(mContext) + suffix;
    }

    /**
     * Creates a symmetric key in the Android Key Store which requires user authentication.
     */
    public void generateKey(String suffix) {
        try {
            // Saved before the key is created, so the next startFingerprintAuth reads this same
            // suffix back.
            SharePrefHelper.putString(AppGlobal.getContext(),
                "username", suffix);
            // For example, facet ID "F" and suffix "u1" give alias "Fu1"; getCryptoObject finds
            // the key only when called with the same suffix.
            String keyId = getKeyId(suffix);
            LogUtils.d("keyId = " + keyId);

            // The Android Key Store must be loaded with a null parameter before any entry can be
            // created or read.
            mKeyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator
                .getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // CBC and PKCS7 here must match the AES/CBC/PKCS7Padding transformation in
            // getCryptoObject, or the keystore rejects the cipher init.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyId,
                KeyProperties.PURPOSE_ENCRYPT |
                    KeyProperties.PURPOSE_DECRYPT |
                    KeyProperties.PURPOSE_SIGN |
                    KeyProperties.PURPOSE_VERIFY)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setEncryptionPaddings(
                    KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // With a validity duration, a recent device unlock authorizes the key for 60 seconds;
            // without one, as when fingerprint is available, each use needs authentication through
            // the crypto object.
            if (!isFingerprintAuthAvailable()) {
                builder.setUserAuthenticationValidityDurationSeconds(KEY_TIMEOUT_SECS);
            }
            keyGenerator.init(builder.build());
            keyGenerator.generateKey();
        } catch (Exception e) {
            // Any failure is rethrown unchecked; in the controller, processOp catches and logs it.
            throw new RuntimeException(e);
        }

    }

    /**
     * Check whether fingerprint auth is available by checking fingerprint hardware availability and
     * user's registered fingerprints.
     */
    public boolean isFingerprintAuthAvailable() {
        FingerprintManager manager = mContext.getSystemService(FingerprintManager.class);
        // Needs both a detected sensor and at least one enrolled fingerprint.
        return manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    /**
     * Creates a CryptoObject whose cipher is initialized for encryption with the stored key.
     */
    public FingerprintManager.CryptoObject getCryptoObject(String suffix) {
        try {
            mKeyStore.load(null);
            // No password is passed, because Android Key Store entries take none.
            SecretKey secretKey = (SecretKey) mKeyStore.getKey(getKeyId(suffix), null);

            // If generateKey has not run for this suffix, the missing key yields null rather than
            // an exception.
            if (secretKey == null) {
                return null;
            }

            Cipher cipher = Cipher
                .getInstance("AES/CBC/PKCS7Padding");

            // Encrypt mode with no IV supplied lets the provider generate a random one.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);

            return new FingerprintManager.CryptoObject(cipher);
        } catch (Exception e) {
            // Any other failure is printed and also yields null.
            e.printStackTrace();
        }

        return null;
    }
}

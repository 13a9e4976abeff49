package com.alibaba.auth.client.asm.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

/**
 * Receives the CryptoObject after a successful scan, before the dialog dismisses.
 */
public interface FingerprintAuthProcessor {
    /**
     * process fingerprint sign and auth result.
     */
    public void processAuthentication(FingerprintManager.CryptoObject cryptoObject);
}

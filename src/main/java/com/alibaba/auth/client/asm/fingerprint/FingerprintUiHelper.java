/*
 * Drives one fingerprint authentication for a dialog. startListening checks for a manager, sensor
 * hardware and an enrolled finger, then registers this object with a new CancellationSignal, which
 * stopListening cancels. Help and non-match texts only update errorTextView. A match passes the
 * result's CryptoObject to Callback.onAuthenticated. An error shows its text and calls
 * Callback.onError. The selfCancelled flag, written by both listening methods and read by
 * onAuthenticationError, keeps a cancellation the helper caused itself from being reported.
 */
package com.alibaba.auth.client.asm.fingerprint;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.auth.R;

/**
 * Listens to the fingerprint sensor for the dialog: shows the sensor's help and failure texts in
 * the status view and hands a recognised finger (or an error) to the callback.
 */
@SuppressWarnings("deprecation")
public class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {

    public interface Callback {
        void onAuthenticated(FingerprintManager.CryptoObject cryptoObject);

        void onError();
    }

    final FingerprintManager fingerprintManager;
    final ImageView icon;
    final TextView errorTextView;
    final Callback callback;
    CancellationSignal cancellationSignal;
    /**
     * True from stopListening until the next startListening.
     */
    boolean selfCancelled;

    public FingerprintUiHelper(FingerprintManager fingerprintManager, ImageView icon, TextView errorTextView,
                               Callback callback) {
        this.fingerprintManager = fingerprintManager;
        this.icon = icon;
        this.errorTextView = errorTextView;
        this.callback = callback;
    }

    public boolean isFingerprintAuthAvailable() {
        try {
            // A null manager, or a SecurityException from either check, counts as unavailable.
            return fingerprintManager != null && fingerprintManager.isHardwareDetected()
                    && fingerprintManager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    public void startListening(FingerprintManager.CryptoObject cryptoObject) {
        // Nothing is registered then, so no callback method is called for this attempt.
        if (!isFingerprintAuthAvailable()) {
            return;
        }
        cancellationSignal = new CancellationSignal();
        selfCancelled = false;
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            // Set before cancel, so the error that cancelling produces is swallowed by
            // onAuthenticationError; clearing the signal makes a second call do nothing.
            selfCancelled = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (!selfCancelled) {
            errorTextView.setText(errString);
            callback.onError();
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        errorTextView.setText(helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        errorTextView.setText(R.string.fingerprint_not_recognized);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        callback.onAuthenticated(result.getCryptoObject());
    }
}

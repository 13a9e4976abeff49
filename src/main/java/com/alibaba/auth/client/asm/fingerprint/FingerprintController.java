/*
 * Fingerprint authenticator that drives a pending reg, auth or dereg operation. authenticate
 * stores the caller's context and checks the API level, the sensor and the enrolled fingerprints.
 * It then creates a keystore key for the stored username and shows the fingerprint dialog with
 * this object as its processor. When the scan succeeds, processAuthentication reads the pending
 * operation type from OpUtils and runs the matching core operation on the cached request with the
 * authenticated cipher. The response goes back through the matching center, using the stored
 * context.
 */
package com.alibaba.auth.client.asm.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.text.TextUtils;

import com.alibaba.auth.R;
import com.alibaba.auth.client.asm.IAuthInterface;
import com.alibaba.auth.client.asm.annotation.AuthAnnotation;
import com.alibaba.auth.client.asm.fingerprint.process.FingerprintAuthRequestProcessor;
import com.alibaba.auth.client.asm.fingerprint.process.FingerprintDeregRequestProcessor;
import com.alibaba.auth.client.asm.fingerprint.process.FingerprintRegRequestProcessor;
import com.alibaba.auth.client.operation.AuthCenter;
import com.alibaba.auth.client.operation.DeRegCenter;
import com.alibaba.auth.client.operation.OpUtils;
import com.alibaba.auth.client.operation.RegCenter;
import com.alibaba.auth.client.util.ToastUtils;
import com.alibaba.auth.core.AppGlobal;
import com.alibaba.auth.core.crypto.AuthKeyStore;
import com.alibaba.auth.core.op.Auth;
import com.alibaba.auth.core.op.DeReg;
import com.alibaba.auth.core.op.Reg;
import com.alibaba.auth.core.util.LogUtils;
import com.alibaba.auth.core.util.SharePrefHelper;

import java.io.IOException;
import java.security.GeneralSecurityException;

@AuthAnnotation(aaid = "0001", description = "Fingerprint authenticator")
public class FingerprintController implements IAuthInterface, FingerprintAuthProcessor {

    /**
     * Set by authenticate and reused by startFingerprintAuth and processAuthentication, so it must
     * be an Activity and still be usable when the scan completes.
     */
    public Context mContext;
    /**
     * Tag under which the dialog is added to the activity's FragmentManager.
     */
    public static final String DIALOG_FRAGMENT_TAG = "fpDialogFragment";
    public AuthKeyStore authKeyStore;

    /**
     * check if it's android m
     */
    private boolean isAndroidM() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
    }

    /**
     * check whether fingerprint is supported or not.
     */
    private boolean supportsFingerprintAuth() {
        // FingerprintManager exists from API 23 (M) onward, so the lookup is guarded; below that
        // the result is always false.
        if (isAndroidM()) {
            FingerprintManager fingerprintManager = AppGlobal.getContext()
                .getSystemService(FingerprintManager.class);

            // All three must hold: the service exists, a sensor is present, and at least one
            // fingerprint is enrolled.
            return (fingerprintManager != null && fingerprintManager.isHardwareDetected()
                && fingerprintManager.hasEnrolledFingerprints());
        }
        return false;
    }

    /**
     * start user authentication for reg, auth or dereg.
     */
    private void processOp() {
        // Any exception from key creation, the Activity cast or adding the dialog is logged and
        // swallowed, so authenticate returns normally and no response is sent.
        try {
            if (isAndroidM()) {
                if (supportsFingerprintAuth()) {
                    startFingerprintAuth();
                }
            }
        } catch (Exception e) {
            LogUtils.e("ContentValues", "Error : " + e.getMessage(), e);
        }
    }

    /**
     * start fingerprint authentication process and show the fingerprint UI.
     *
     * @throws GeneralSecurityException
     * @throws IOException
     */
    private void startFingerprintAuth() throws GeneralSecurityException, IOException {
        // The key is generated and then looked up under the same suffix, the username saved in
        // preferences, which generateKey writes back unchanged.
        FingerprintKeyCenter fingerprintKeyCenter = new FingerprintKeyCenter(mContext);
        fingerprintKeyCenter
            .generateKey(SharePrefHelper.getString(AppGlobal.getContext(),
                "username", ""));
        // Null when no key exists under the alias or the cipher setup fails; the value goes to the
        // dialog unchanged.
        FingerprintManager.CryptoObject cryptoObject = fingerprintKeyCenter
            .getCryptoObject(SharePrefHelper.getString(AppGlobal.getContext(),
                "username", ""));
        FingerprintAuthenticationDialogFragment fragment = new
            FingerprintAuthenticationDialogFragment();
        fragment.setCryptoObject(cryptoObject);
        fragment.setFingerprintAuthProcessor(this);
        fragment.setStage(FingerprintAuthenticationDialogFragment.Stage.FINGERPRINT);

        // A non-empty extension on the cached request replaces the dialog's default description.
        if (!TextUtils.isEmpty(OpUtils.mCacheEntity.getExtension())) {
            fragment.setDescription(OpUtils.mCacheEntity.getExtension());
        }

        LogUtils.d("ContentValues", "Showing fragment: " + fragment);

        // Requires the context given to authenticate to be an Activity; any other context throws
        // here, and processOp catches it.
        Activity activity = (Activity) mContext;
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, instead of throwing.
        activity.getFragmentManager().beginTransaction()
            .add(fragment, DIALOG_FRAGMENT_TAG)
            .commitAllowingStateLoss();
    }

    @Override
    public void authenticate(Context context) {
        mContext = context;

        LogUtils.d("FingerprintController authenticate");

        // Runs the same checks as processOp, so an unsupported device gets a toast instead of a
        // silent return.
        if (isAndroidM() && supportsFingerprintAuth()) {
            processOp();
        } else {
            ToastUtils.showLongToast(AppGlobal.getContext(), R.string.fingerprint_not_support);
        }
    }

    @Override
    public void processAuthentication(FingerprintManager.CryptoObject cryptoObject) {
        // Each branch pairs its request processor with the matching core operation and center;
        // when no pending operation type matches, nothing is sent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // process the pending reg, auth or dereg request and send the response.
            if (OpUtils.isRegOp()) {
                FingerprintRegRequestProcessor requestProcessor = new
                    FingerprintRegRequestProcessor();
                requestProcessor.setCryptoObject(cryptoObject);
                Reg reg = new Reg();
                // The request cached in OpUtils when the operation began is processed with the
                // cipher from the authenticated crypto object.
                String response = reg.register(OpUtils.mCacheEntity.getRequest(), requestProcessor);
                RegCenter.getInstance().sendRegResponse(mContext, response);
            } else if (OpUtils.isAuthOp()) {
                FingerprintAuthRequestProcessor requestProcessor = new
                    FingerprintAuthRequestProcessor();
                requestProcessor.setCryptoObject(cryptoObject);
                Auth auth = new Auth();
                String response = auth
                    .auth(OpUtils.mCacheEntity.getRequest(), requestProcessor);
                AuthCenter.getInstance().sendAuthResponse(mContext, response);
            } else if (OpUtils.isDeregOp()) {
                FingerprintDeregRequestProcessor requestProcessor = new
                    FingerprintDeregRequestProcessor();
                requestProcessor.setCryptoObject(cryptoObject);
                DeReg deReg = new DeReg();
                String response = deReg
                    .dereg(OpUtils.mCacheEntity.getRequest(), requestProcessor);
                DeRegCenter.getInstance().sendDeregResponse(mContext, response);
            }
        }
    }
}

/*
 * Dialog that shows the fingerprint prompt and hands the scan result to a processor. A caller sets
 * the crypto object, processor, stage and an optional description before adding the fragment.
 * onCreateView then builds the views and a FingerprintUiHelper, which reports back through
 * onAuthenticated and onError. onResume starts listening only in the FINGERPRINT stage, and
 * onPause stops it. A successful scan passes the crypto object to the processor and then
 * dismisses, while an error moves the dialog to the not-supported stage.
 */
package com.alibaba.auth.client.asm.fingerprint;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.auth.R;
import com.alibaba.auth.core.AppGlobal;

/**
 * A dialog which uses fingerprint APIs to authenticate the user.
 */
public class FingerprintAuthenticationDialogFragment extends DialogFragment
    implements FingerprintUiHelper.Callback {

    public Button mCancelButton;
    public View mFingerprintContent;
    public TextView mFingerprintInfoTextView;
    public TextView mFingerprintDescriptionTextView;

    /**
     * Read by onResume to decide whether to listen; goToBackup moves it away from FINGERPRINT so
     * later resumes don't start listening again.
     */
    public Stage mStage = Stage.FINGERPRINT;

    public FingerprintManager.CryptoObject mCryptoObject;
    public FingerprintUiHelper mFingerprintUiHelper;
    public FingerprintAuthProcessor fingerprintAuthProcessor;
    public String description;
    public Activity mActivity;

    /**
     * AppGlobal must already hold a context when this runs; the default text can be replaced
     * through setDescription before the view is built.
     */
    public FingerprintAuthenticationDialogFragment() {
        description = AppGlobal.getContext().getString(R.string.fingerprint_description);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept through a rotation, so the recreated dialog still has its processor and crypto object.
        setRetainInstance(true);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().setTitle(getString(R.string.authenticate));
        View v = inflater.inflate(R.layout.fingerprint_dialog_container, container, false);
        mCancelButton = (Button) v.findViewById(R.id.cancel_button);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mFingerprintContent = v.findViewById(R.id.fingerprint_container);
        mFingerprintInfoTextView = (TextView) v.findViewById(R.id.fingerprint_info_text);
        mFingerprintDescriptionTextView = (TextView) v.findViewById(R.id.fingerprint_description);
        // Needs mActivity, which onAttach sets before the platform calls onCreateView; passing
        // this makes the fragment receive the helper's onAuthenticated and onError calls.
        mFingerprintUiHelper = new FingerprintUiHelper(
                mActivity.getSystemService(FingerprintManager.class),
                (ImageView) v.findViewById(R.id.fingerprint_icon),
                (TextView) v.findViewById(R.id.fingerprint_status), this);
        // Must come after the findViewById calls above, since the FINGERPRINT case writes to those
        // views and to description.
        updateStage();

        // If fingerprint authentication is not available, switch immediately to the
        // not-supported stage.
        if (!mFingerprintUiHelper.isFingerprintAuthAvailable()) {
            goToBackup();
        }

        // Taps outside no longer close the dialog, so it closes through the cancel button, a back
        // press or a helper callback.
        getDialog().setCanceledOnTouchOutside(false);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mStage == Stage.FINGERPRINT) {
            // mCryptoObject is passed on exactly as setCryptoObject left it, which may be null if
            // the key lookup failed.
            mFingerprintUiHelper.startListening(mCryptoObject);
        }
    }

    /**
     * Only stores the stage and refreshes no views, so it must be set before the view is created
     * to take effect there.
     */
    public void setStage(Stage stage) {
        mStage = stage;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so listening that onResume started is stopped whenever the
        // fragment pauses.
        mFingerprintUiHelper.stopListening();
    }

    @Override
    public void onDestroyView() {
        // A kept instance's old dialog would report its dismiss after the recreated one shows and
        // remove the fragment.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses getActivity rather than the context argument; onCreateView needs this activity to
        // get the FingerprintManager.
        mActivity = getActivity();
    }

    public void setFingerprintAuthProcessor(
        FingerprintAuthProcessor fingerprintAuthProcessor) {
        this.fingerprintAuthProcessor = fingerprintAuthProcessor;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Should be set before the fragment resumes, since onResume hands it to the helper.
     */
    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.mCryptoObject = cryptoObject;
    }

    /**
     * Enumeration to indicate which authentication method the user is trying to authenticate with.
     */
    public enum Stage {
        FINGERPRINT,
        NEW_FINGERPRINT_ENROLLED,
        FINGEPRINT_AUTH_NOT_SUPPORTED;
    }

    /**
     * Reached when fingerprint is unavailable at view creation or when the helper reports an
     * error; the stage change keeps later resumes from listening, and the stop ends any current
     * listening.
     */
    private void goToBackup() {
        mStage = Stage.FINGEPRINT_AUTH_NOT_SUPPORTED;
        updateStage();
        mFingerprintUiHelper.stopListening();
    }

    /**
     * Only the FINGERPRINT case touches the views: it labels cancel, shows the fingerprint area,
     * hides the info text and shows description.
     */
    private void updateStage() {
        switch (mStage) {
            case FINGERPRINT:
                mCancelButton.setText(R.string.cancel);
                mFingerprintContent.setVisibility(View.VISIBLE);
                mFingerprintInfoTextView.setVisibility(View.GONE);
                mFingerprintDescriptionTextView.setText(description);
                break;
            case NEW_FINGERPRINT_ENROLLED:
                break;
            case FINGEPRINT_AUTH_NOT_SUPPORTED:
                break;
        }
    }

    @Override
    public void onAuthenticated(FingerprintManager.CryptoObject cryptoObject) {
        // With no processor set, the result is dropped and the dialog still closes.
        if (fingerprintAuthProcessor != null) {
            fingerprintAuthProcessor.processAuthentication(cryptoObject);
        }
        // The processor runs first and synchronously, so its response is produced before the
        // dialog goes away.
        dismiss();
    }

    @Override
    public void onError() {
        goToBackup();
    }
}

/*
 * Dialog that loads a disclaimer page into a WebView from the URL given at construction and offers
 * cancel and confirm. The confirm text's enabled state follows the checkbox through
 * onCheckedChanged from the first change on. Clicks reach handleClick, which calls
 * OnTvClickListener and then closes the dialog.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.widget.BaseDialog;

/**
 * 充电免责声明Dialog
 */
public class ChargingDisclaimerDialog extends BaseDialog implements CompoundButton.OnCheckedChangeListener{
    public CheckBox mCbConfirm;
    public TextView mTvCancel, mTvConfirm;
    public WebView mWV;
    public OnTvClickListener mTvListener;
    public String mStrUrl;

    public ChargingDisclaimerDialog(Context context, String strUrl) {
        super(context);
        this.mStrUrl = strUrl;
    }

    public static ChargingDisclaimerDialog showDialog(Activity context,String mUrl) {
        ChargingDisclaimerDialog dialog = new ChargingDisclaimerDialog(context,mUrl);
        dialog.show();
        return dialog;
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_charging_disclaimer);
        mCbConfirm = findViewById(R.id.checkbox_confirm);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mWV = findViewById(R.id.wb_content);
    }

    @Override
    public void registerClickListener() {
        mCbConfirm.setOnCheckedChangeListener(this);
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // JavaScript and file access are switched on before loadUrl runs. The page is decoded as
        // UTF-8 when it declares no encoding of its own.
        WebSettings settings = mWV.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        mWV.getSettings().setDefaultTextEncodingName("UTF-8");
        mWV.loadUrl(mStrUrl);
    }

    @Override
    public void handleClick(View v) {
        switch (v.getId()) {
            // Each button dismisses only when a listener is set; with none, taps leave the dialog
            // open.
            case R.id.tv_cancel:
                if (mTvListener != null) {
                    mTvListener.onCancelClick();
                    dismiss();
                }
                break;
            case R.id.tv_confirm:
                if (mTvListener != null) {
                    mTvListener.onOKClick();
                    dismiss();
                }
                break;
            default:
        }
    }

    /**
     * Set this before the user taps, because without it neither button closes the dialog.
     */
    public void setOnTvClickListener(OnTvClickListener listener) {
        this.mTvListener = listener;
    }

    public interface OnTvClickListener {
        void onOKClick();

        void onCancelClick();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The id check limits this listener to the confirm checkbox even if it is attached to
        // other buttons.
        if (buttonView.getId() == R.id.checkbox_confirm) {
            mTvConfirm.setEnabled(isChecked);
        }
    }

}

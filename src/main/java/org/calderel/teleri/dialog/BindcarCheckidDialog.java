/*
 * A confirmation dialog shows a name and an ID number, each prefixed with a label from string
 * resources, and reports the user's choice through OnBtnClickListener. The constructor only stores
 * the values. Views are looked up and filled in initView, and both buttons are wired to this
 * dialog in registerClickListener so handleClick can branch on the button id. Either button, and
 * any other click routed here, closes the dialog after the listener runs.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.widget.BaseDialog;

/**
 * 绑定车主 核对身份证Dialog
 * */
public class BindcarCheckidDialog extends BaseDialog {
    public Button btn_checkinfo_ok, btn_checkinfo_cancel;
    public TextView nameTextViewlTextView,idTextView,mTvPhone ;
    public String nameString,idString;
    public OnBtnClickListener mListener;
    public Context context;

    public BindcarCheckidDialog(Context context, OnBtnClickListener listener,String mNameString,String mIdString) {
        super(context);
        this.mListener = listener;
        this.nameString = mNameString;
        this.idString = mIdString;
        this.context  = context;
    }

    /**
     * Builds and shows the dialog in one step and returns it, so the caller can still reach
     * getmTvPhone or the cancel button afterwards.
     */
    public static BindcarCheckidDialog showBindcarCheckidDialog(Activity context, OnBtnClickListener listener ,String mNameString,String mIdString) {
        BindcarCheckidDialog dialog = new BindcarCheckidDialog(context,listener,mNameString,mIdString);
        dialog.show();
        return dialog;
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_bindbycar_checkid);
        btn_checkinfo_ok = findViewById(R.id.btn_checkinfo_ok);
        btn_checkinfo_cancel = findViewById(R.id.btn_checkinfo_cancel);
        nameTextViewlTextView = findViewById(R.id.tv_checkinfo_name);
        idTextView = findViewById(R.id.tv_checkinfo_id);
        mTvPhone = findViewById(R.id.phone);

        // Plain string concatenation, so a null name or ID is shown as the text "null" after its
        // label.
        nameTextViewlTextView.setText(context.getResources().getString(R.string.confirmcar_dialog_name)+nameString);
        idTextView.setText(context.getResources().getString(R.string.confirmcar_dialog_id)+idString);

    }

    @Override
    public void registerClickListener() {
        btn_checkinfo_ok.setOnClickListener(this);
        btn_checkinfo_cancel.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.btn_checkinfo_ok:
                if (mListener != null) {
                    mListener.okClick();
                }

                break;
            case R.id.btn_checkinfo_cancel:
                if (mListener != null) {
                    mListener.cancelClick();
                }
                break;
            default:
                break;
        }
        // Reached from every branch, so the dialog closes after either button even when mListener
        // is null.
        dismiss();
    }
    public interface OnBtnClickListener {
        void okClick();

        void cancelClick();
    }

    public Button getBtn_checkinfo_cancel() {
        return btn_checkinfo_cancel;
    }

    /**
     * 电话
     * **/
    public TextView  getmTvPhone() {
        return mTvPhone;

    }
}

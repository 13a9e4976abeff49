/*
 * Warning dialog with one confirm button. The static helper builds and shows it, initView sets the
 * layout and finds the button, and a click on that button calls okClick and then dismisses the
 * dialog.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.widget.BaseDialog;

public class PhonedulpDialog extends BaseDialog {
    public OnBtnClickListener mListener;
    public String oemCode;
    public Button btn_bind_ok;

    public PhonedulpDialog(Context context,String oemCode, OnBtnClickListener mListener) {
        super(context);
        this.mListener = mListener;
        this.oemCode = oemCode;
    }

    public static PhonedulpDialog showDulpWarnDialog(Activity activity,String oemCode, OnBtnClickListener listener) {
        PhonedulpDialog dialog = new PhonedulpDialog(activity,oemCode, listener);
        dialog.show();
        return dialog;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_dulp_phonenumber);
        btn_bind_ok = (Button) findViewById(R.id.btn_bind_ok);
    }

    @Override
    public void registerClickListener() {
        // Needs btn_bind_ok from initView, so initView must have run first; the dialog itself is
        // registered as the listener.
        btn_bind_ok.setOnClickListener(this);
    }

    @Override
    public void handleClick(View view) {
        // The listener is optional, and the dialog closes after every click it handles, whether or
        // not the click came from the confirm button.
        int id = view.getId();
        if (id == R.id.btn_bind_ok) {
            if (mListener != null) {
                mListener.okClick();
            }
        }
        dismiss();
    }

    public interface OnBtnClickListener {
        void okClick();
    }
}

/*
 * A confirm dialog with a title, two message lines, cancel and ok buttons, and an optional "no
 * remind" checkbox. Views are looked up in initView and both buttons are registered to this
 * dialog. handleClick then forwards to OnBtnClickListener and always dismisses. Callers use
 * showZxqDialog and the getters to fill in text after showing, and read the checkbox state in
 * their callback.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.widget.BaseDialog;

public class ZXQDialog extends BaseDialog {

    public TextView tv_title;
    public Button btn_cancel;
    public Button btn_ok;
    public TextView tv_message_big;
    public TextView tv_message_small;
    public CheckBox cb_no_remind;

    public OnBtnClickListener mListener;

    public interface OnBtnClickListener {
        void cancelClick();

        void okClick();
    }

    public ZXQDialog(Context context, OnBtnClickListener listener) {
        super(context);
        mListener = listener;
    }

    /**
     * Shows the dialog at once and returns it so the caller can set texts and checkbox visibility
     * on the live views.
     */
    public static ZXQDialog showZxqDialog(Activity activity, OnBtnClickListener listener) {
        ZXQDialog dialog = new ZXQDialog(activity, listener);
        dialog.show();
        return dialog;
    }


    @Override
    public void initView() {
        setContentView(R.layout.dialog_zxq);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        tv_message_big = (TextView) findViewById(R.id.tv_message_big);
        tv_message_small = (TextView) findViewById(R.id.tv_message_small);
        cb_no_remind = (CheckBox) findViewById(R.id.cb_no_remind);
    }

    @Override
    public void initData() {

    }

    @Override
    public void registerClickListener() {
        // Both buttons use this dialog as their click listener, so they share one handler that
        // tells them apart by id.
        btn_cancel.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    public TextView getTvMessageBig() {
        return tv_message_big;
    }

    public TextView getTvMessageSmall() {
        return tv_message_small;
    }

    public TextView getTvTitle() {
        return tv_title;
    }

    public Button getBtnOk() {
        return btn_ok;
    }

    public Button getBtnCancel() {
        return btn_cancel;
    }

    @Override
    public void handleClick(View v) {

        // A null listener is allowed: the click then just closes the dialog.
        int vID = v.getId();
        if (vID == R.id.btn_cancel) {
            if (mListener != null) {
                mListener.cancelClick();
            }
        } else if (vID == R.id.btn_ok) {
            if (mListener != null) {
                mListener.okClick();
            }
        }

        // Runs after either button's callback, so the dialog always closes after a click it
        // handles.
        dismiss();

    }

    public void setCheckBoxVisible(boolean visibile) {
        // GONE rather than INVISIBLE, so a hidden checkbox takes no layout space.
        cb_no_remind.setVisibility(visibile ? View.VISIBLE : View.GONE);
    }
    
    public boolean isCheckBoxChecked(){
        return cb_no_remind.isChecked();
    }
}

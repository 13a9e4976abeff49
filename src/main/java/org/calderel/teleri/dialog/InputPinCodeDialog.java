/*
 * Collects a six-digit PIN from an in-dialog numeric keyboard on a FLAG_SECURE window. Each key
 * press appends to password and redraws PinInputView; once six digits are held, the listener's
 * checkPinCode receives them. Delete trims one digit, while cancel, show and dismiss clear the
 * entry. onkeyTime counts presses to cap input at six. It is static, so every instance shares it,
 * and it is reset by showInputPinCodeDialog, cleanData and the cancel button.
 */
package org.calderel.teleri.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.calderel.teleri.R;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.ui.widget.BaseDialog;
import org.calderel.teleri.widget.PinInputView;
import org.calderel.teleri.widget.XNumberKeyboardView;

public class InputPinCodeDialog extends BaseDialog implements DialogInterface.OnShowListener,
        XNumberKeyboardView.IOnKeyboardListener {

    /**
     * Counts key presses, including ignored ones, so it can exceed six; the delete path resyncs it
     * to password.length().
     */
    public static int              onkeyTime        = 0;
    public        PinInputView     mPinInputView;
    public        TextView         btn_cancel;
    public Map<Integer, Integer> secureMap        = new HashMap<>();
    public String               password         = "";
    public OnDialogBackListener onDialogBackListener;

    /**
     * 构造方法.
     *
     * @param context               上下文对象
     * @param onDialogBackListener  对话框回调监听器
     */
    public InputPinCodeDialog(Context context, OnDialogBackListener onDialogBackListener) {
        super(context);
        this.onDialogBackListener = onDialogBackListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // FLAG_SECURE keeps the PIN window out of screenshots and non-secure displays. The
            // MATCH_PARENT width makes the dialog span the screen.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(lp);

        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the dialog without showing it, so the caller must call show(). The shared counter is
     * reset here for a fresh entry.
     */
    public static InputPinCodeDialog showInputPinCodeDialog(Context context,
                                                            final OnDialogBackListener
                                                                    listener) {
        InputPinCodeDialog dialog = new InputPinCodeDialog(context, listener);
        onkeyTime = 0;
        // A cancel, such as the back key, also reports manualCancel, matching the cancel button.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.manualCancel();
                }

            }
        });
        return dialog;
    }

    @Override
    public void onInsertKeyEvent(String numberText) {
        putKeyEvent(numberText);
    }

    /**
     * synchronized on the instance keeps a press's count update and append together. Example: with
     * onkeyTime at 6, a seventh press makes it 7, logs a warning and leaves password unchanged.
     */
    public final synchronized void putKeyEvent(String numberText) {
        onkeyTime = onkeyTime + 1;
        if (onkeyTime > 6) {
            LogUtils.w("onkeyTime = " + onkeyTime);
        } else {
            password = password + numberText;
            inputCode();
        }
    }

    public final void inputCode() {
        // The view is redrawn on every press. checkPinCode fires only at exactly six characters,
        // and shorter input simply returns.
        mPinInputView.setPasswordString(password);
        if ((TextUtils.isEmpty(password)) || (password.length() != 6)) {
            return;
        } else {
            LogUtils.w("inputCode length == 6");
        }

        if (onDialogBackListener != null) {
            // The value passed is read back from PinInputView, not taken from password.
            onDialogBackListener.checkPinCode(mPinInputView.getPasswordString());
        }
    }

    @Override
    public void onDeleteKeyEvent() {
        // Deleting from an empty entry does nothing. Otherwise one character is trimmed: for
        // example, 1234 becomes 123 and onkeyTime becomes 3, so later presses are accepted again
        // even after an over-limit count.
        if (!TextUtils.isEmpty(password)) {
            if (password.length() > 1) {
                password = password.substring(0, password.length() - 1);
            } else {
                password = "";
            }
            mPinInputView.setPasswordString(password);
            onkeyTime = password.length();
        }
    }

    @Override
    public void initView() {
        // The system soft keyboard stays hidden because digits come from XNumberKeyboardView,
        // which calls onInsertKeyEvent and onDeleteKeyEvent.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.dialog_input_pin);
        mPinInputView = (PinInputView) findViewById(R.id.pin_input_view);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);

        XNumberKeyboardView xnumberkeyboardview = (XNumberKeyboardView)
                findViewById(R.id.secureKeyBoard);
        xnumberkeyboardview.setIOnKeyboardListener(this);
        mPinInputView.setEnabled(true);
    }

    @Override
    public void initData() {
    }

    @Override
    public void registerClickListener() {
        // onShow runs cleanData, so each appearance of the dialog starts with an empty entry.
        setOnShowListener(this);

        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void handleClick(View v) {
        int vId = v.getId();
        if (vId == R.id.btn_cancel) {
            // Clears the entry and counter before notifying manualCancel and dismissing.
            password = "";
            mPinInputView.clearPassword();
            onkeyTime = 0;
            if (onDialogBackListener != null) {
                onDialogBackListener.manualCancel();
            }
            dismiss();
        }
    }

    /**
     * Resets the counter, the text and the view together so the three stay in step.
     */
    public void cleanData() {
        onkeyTime = 0;
        password = "";
        mPinInputView.clearPassword();
    }

    public void showErrorHint() {
        mPinInputView.showErrorHint();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        cleanData();
    }

    @Override
    public void dismiss() {
        // mPinInputView is bound in initView. The counter is not reset here; onShow's cleanData
        // resets it on the next show.
        password = "";
        mPinInputView.clearPassword();
        super.dismiss();
    }

    public interface OnDialogBackListener {

        void checkPinCode(String pinCode);

        void manualCancel();
    }
}

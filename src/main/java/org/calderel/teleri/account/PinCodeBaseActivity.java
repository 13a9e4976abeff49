/*
 * Base screen for entering a PIN on a custom numeric keyboard, where subclasses decide what the
 * PIN is checked against. Each keyboard callback appends or removes one character in mPinCode and
 * mirrors it into PinInputView. Reaching PinInputView.LENGTH calls checkPinCode, and subclasses
 * then call clearPin or inputError to start over.
 */
package org.calderel.teleri.account;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.widget.PinInputView;
import org.calderel.teleri.widget.XNumberKeyboardView;

/**
 * PIN码输入页的基类：六位PIN码框和数字键盘，输满六位后交给 checkPinCode
 */
public abstract class PinCodeBaseActivity extends SimpleBaseActivity implements XNumberKeyboardView.IOnKeyboardListener {
    /**
     * Public state for subclasses; isReset is not read here.
     */
    public boolean isReset;
    public String mPinCode = "";
    public PinInputView mPinInputView;
    public TextView mInputHintTv;
    public Button mBtnNext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and recent-apps thumbnails while a PIN
        // is on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_pin_code);
        mInputHintTv = (TextView) findViewById(R.id.tv_hint);
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mPinInputView = (PinInputView) findViewById(R.id.pin_input_view);
        ((XNumberKeyboardView) findViewById(R.id.secureKeyBoard)).setIOnKeyboardListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onInsertKeyEvent(String text) {
        // Keys are ignored once the PIN is full, so checkPinCode fires once per complete entry
        // until the PIN is cleared or shortened.
        if (mPinCode.length() >= PinInputView.LENGTH) {
            return;
        }
        mPinCode = mPinCode + text;
        mPinInputView.setPasswordString(mPinCode);
        // Fires at the exact length only: with one character short, the next key makes the lengths
        // equal and calls checkPinCode synchronously from the keyboard callback.
        if (mPinCode.length() == PinInputView.LENGTH) {
            checkPinCode();
        }
    }

    @Override
    public void onDeleteKeyEvent() {
        // Delete on an empty PIN does nothing.
        if (mPinCode.length() > 0) {
            mPinCode = mPinCode.substring(0, mPinCode.length() - 1);
            mPinInputView.setPasswordString(mPinCode);
        }
    }

    /** 清空已输入的PIN码 */
    public void clearPin() {
        mPinCode = "";
        mPinInputView.setPasswordString("");
    }

    /** 六位输满后校验 */
    public abstract void checkPinCode();

    /** PIN码有误：抖动提示并清空 */
    public void inputError() {
        // The PIN is cleared before the error hint, so the next key starts a fresh entry.
        clearPin();
        mPinInputView.showErrorHint();
    }
}

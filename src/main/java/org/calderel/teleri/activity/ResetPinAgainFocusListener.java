/*
 * When its box gains focus, moves the cursor after any existing text so that new input appends.
 * The view is cast to EditText, so it must be one.
 */
package org.calderel.teleri.activity;

import android.view.View;
import android.widget.EditText;

/**
 * 第一位得到焦点时光标放到末尾
 */
class ResetPinAgainFocusListener implements View.OnFocusChangeListener {
    private final InputResetPinCodeAgainActivity activity;

    ResetPinAgainFocusListener(InputResetPinCodeAgainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            EditText edit = (EditText) v;
            edit.setSelection(edit.getText().length());
        }
    }
}

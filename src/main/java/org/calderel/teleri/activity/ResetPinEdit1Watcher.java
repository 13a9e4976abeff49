/*
 * Passes reset-PIN entry on from the first box. Once box one holds any text after an edit, box two
 * is enabled and focused. Emptying box one leaves box two as it is.
 */
package org.calderel.teleri.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 重置 PIN 码第 1 位：输入后转到下一位
 */
class ResetPinEdit1Watcher implements TextWatcher {
    private final InputResetPinCodeActivity activity;

    ResetPinEdit1Watcher(InputResetPinCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.pinEdit2.setEnabled(true);
            activity.pinEdit2.requestFocus();
        }
    }
}

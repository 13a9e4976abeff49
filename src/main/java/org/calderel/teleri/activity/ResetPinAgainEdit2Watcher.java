/*
 * The second link in the confirm-PIN digit chain. Any text in box two enables and focuses box
 * three, so the digits can be typed in a row without tapping. Deleting back to empty leaves box
 * three as it was.
 */
package org.calderel.teleri.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 再次输入 PIN 码第 2 位：输入后转到下一位
 */
class ResetPinAgainEdit2Watcher implements TextWatcher {
    private final InputResetPinCodeAgainActivity activity;

    ResetPinAgainEdit2Watcher(InputResetPinCodeAgainActivity activity) {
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
            activity.pinEdit3.setEnabled(true);
            activity.pinEdit3.requestFocus();
        }
    }
}

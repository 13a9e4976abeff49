/*
 * Finishes the confirm-PIN entry. When box six gets text and collectPin reports a complete PIN,
 * the gathered pin is compared with the first one. A match submits it; a mismatch shows a toast
 * and clears the boxes.
 */
package org.calderel.teleri.activity;

import android.text.Editable;
import android.text.TextWatcher;

import org.calderel.teleri.R;
import org.calderel.teleri.util.ToastUtil;

/**
 * 再次输入 PIN 码第 6 位：输入后六位齐全时与第一次比对，一致则提交
 */
class ResetPinAgainEdit6Watcher implements TextWatcher {
    private final InputResetPinCodeAgainActivity activity;

    ResetPinAgainEdit6Watcher(InputResetPinCodeAgainActivity activity) {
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
            if (activity.collectPin()) {
                // equals is called on pin, so this relies on a true result from collectPin having
                // set it.
                if (activity.pin.equals(activity.originalPin)) {
                    activity.submitPinCode();
                } else {
                    ToastUtil.show(activity, R.string.bindcar_pin_mismatch);
                    activity.clearPin();
                }
            }
        }
    }
}

/*
 * Ends the first PIN entry. When box six gets text and collectPin reports a complete PIN, the
 * confirm page opens with this page's extras plus the pin under the key "pin", and the boxes are
 * cleared.
 */
package org.calderel.teleri.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * 重置 PIN 码第 6 位：输入后六位齐全时去再次输入确认
 */
class ResetPinEdit6Watcher implements TextWatcher {
    private final InputResetPinCodeActivity activity;

    ResetPinEdit6Watcher(InputResetPinCodeActivity activity) {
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
                Intent intent = new Intent(activity, InputResetPinCodeAgainActivity.class);
                intent.putExtras(activity.getIntent());
                intent.putExtra("pin", activity.pin);
                activity.startActivity(intent);
                // Clearing after the start call leaves this page empty if the user comes back to
                // it.
                activity.clearPin();
            }
        }
    }
}

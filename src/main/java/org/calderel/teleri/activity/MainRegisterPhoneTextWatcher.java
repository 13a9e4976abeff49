/*
 * Copies every change in the registration phone field into the activity: the trimmed number is
 * stored, the clear button follows the untrimmed length, and the next button is re-checked.
 */
package org.calderel.teleri.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 注册页手机号输入：记下号码，有内容时显示清除按钮，刷新下一步按钮
 */
class MainRegisterPhoneTextWatcher implements TextWatcher {
    private final MainRegisterActivity activity;

    MainRegisterPhoneTextWatcher(MainRegisterActivity activity) {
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
        // Only afterTextChanged acts and the two earlier hooks are empty, so each edit triggers
        // one update.
        activity.phoneNumber = s.toString().trim();
        activity.clearPhoneButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        activity.updateNextButton();
    }
}

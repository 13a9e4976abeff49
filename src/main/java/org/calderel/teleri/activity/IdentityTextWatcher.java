/*
 * After each edit of the identity-number field, it shows the clear button and enables the next
 * step when any text is present, and hides and disables them when the field is empty.
 */
package org.calderel.teleri.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 证件号输入：有内容时显示清除按钮、下一步可点
 */
class IdentityTextWatcher implements TextWatcher {
    private final ForgotPasswordIdentityActivity activity;

    IdentityTextWatcher(ForgotPasswordIdentityActivity activity) {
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
        // The raw length counts spaces, so a field of only spaces still enables the next step.
        boolean any = s.length() > 0;
        activity.clearPhoneView.setVisibility(any ? View.VISIBLE : View.INVISIBLE);
        activity.nextLayout.setEnabled(any);
    }
}

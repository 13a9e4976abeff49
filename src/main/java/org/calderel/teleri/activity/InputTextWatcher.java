/*
 * Watches the order contact phone field and shows the clear icon whenever the field holds at least
 * one character. When the field is empty the icon becomes INVISIBLE, which keeps its layout space,
 * rather than GONE.
 */
package org.calderel.teleri.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 订单联系电话输入：有内容时显示清除按钮
 */
class InputTextWatcher implements TextWatcher {
    private final ModifyPhoneOrderActivity activity;

    InputTextWatcher(ModifyPhoneOrderActivity activity) {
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
        activity.clearImage.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}

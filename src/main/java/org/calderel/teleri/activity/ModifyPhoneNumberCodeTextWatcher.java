/*
 * On each edit of the change-phone page's code field, it stores the trimmed code, shows the clear
 * image when the field has any text, and lets the activity re-check its save button.
 */
package org.calderel.teleri.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 修改手机号：记下验证码，有内容时显示清除按钮，刷新保存按钮
 */
class ModifyPhoneNumberCodeTextWatcher implements TextWatcher {
    private final ModifyPhoneNumberActivity activity;

    ModifyPhoneNumberCodeTextWatcher(ModifyPhoneNumberActivity activity) {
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
        activity.verifyCode = s.toString().trim();
        // Visibility uses the raw length, so a field holding only spaces still shows the clear
        // image while verifyCode is empty.
        activity.clearCodeImage.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        activity.updateSaveButton();
    }
}

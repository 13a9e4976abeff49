/*
 * Shows the verification-code clear button only while the field has focus and holds text;
 * otherwise INVISIBLE hides it but keeps its layout space.
 */
package org.calderel.teleri.activity;

import android.view.View;
import android.widget.EditText;

/**
 * 修改手机号的验证码框：有焦点且有内容时显示清除按钮
 */
class CodeFocusChangeListener implements View.OnFocusChangeListener {
    private final ModifyPhoneNumberActivity activity;

    CodeFocusChangeListener(ModifyPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        boolean show = hasFocus && ((EditText) v).getText().length() > 0;
        activity.clearCodeImage.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}

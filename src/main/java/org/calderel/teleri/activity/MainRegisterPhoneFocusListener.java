/*
 * Focus listener for the registration phone field: the clear-phone button is visible only while
 * the field has focus and holds text, and INVISIBLE otherwise.
 */
package org.calderel.teleri.activity;

import android.view.View;
import android.widget.EditText;

/**
 * 注册页手机号框：有焦点且有内容时显示清除按钮
 */
class MainRegisterPhoneFocusListener implements View.OnFocusChangeListener {
    private final MainRegisterActivity activity;

    MainRegisterPhoneFocusListener(MainRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On losing focus show is false whatever the text, so the button hides even when a number
        // remains.
        boolean show = hasFocus && ((EditText) v).getText().length() > 0;
        activity.clearPhoneButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}

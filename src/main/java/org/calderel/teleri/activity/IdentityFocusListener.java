/*
 * Focus listener on the identity-number field, which it casts to EditText. The clear button shows
 * only while the field has focus and holds text; otherwise it is INVISIBLE and keeps its space.
 */
package org.calderel.teleri.activity;

import android.view.View;
import android.widget.EditText;

/**
 * 证件号框：有焦点且有内容时显示清除按钮
 */
class IdentityFocusListener implements View.OnFocusChangeListener {
    private final ForgotPasswordIdentityActivity activity;

    IdentityFocusListener(ForgotPasswordIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        boolean show = hasFocus && ((EditText) v).getText().length() > 0;
        activity.clearPhoneView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}

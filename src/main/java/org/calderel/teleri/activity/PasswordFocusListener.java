/*
 * Focus listener for the password field on the account-change check page: the password row takes
 * the highlight color while focused and white otherwise, and the clear button shows only when
 * focused with text.
 */
package org.calderel.teleri.activity;

import android.view.View;
import android.widget.EditText;

import org.calderel.teleri.R;

/**
 * 密码框：有焦点时高亮所在行，有内容时显示清除按钮
 */
class PasswordFocusListener implements View.OnFocusChangeListener {
    private final ModifyTaobaoCheckZXQActivity activity;

    PasswordFocusListener(ModifyTaobaoCheckZXQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.passwordLayout.setBackgroundColor(activity.getResources()
                .getColor(hasFocus ? R.color.edt_hightlight : R.color.white));
        // Losing focus always hides the clear button, even if a password is still typed.
        boolean show = hasFocus && ((EditText) v).getText().length() > 0;
        activity.clearPasswordButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}

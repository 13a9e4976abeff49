/*
 * Tracks the password field on the account-change check page: each edit stores the trimmed
 * password, shows the clear button when any character is present, and has the activity update its
 * next button.
 */
package org.calderel.teleri.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 更换淘宝账号前验证密码：记下密码，有内容时显示清除按钮，刷新下一步按钮
 */
class PasswordTextWatcher implements TextWatcher {
    private final ModifyTaobaoCheckZXQActivity activity;

    PasswordTextWatcher(ModifyTaobaoCheckZXQActivity activity) {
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
        // The stored password is trimmed, so leading or trailing spaces are not part of what the
        // activity keeps.
        activity.password = s.toString().trim();
        activity.clearPasswordButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        activity.updateNextButtonState();
    }
}

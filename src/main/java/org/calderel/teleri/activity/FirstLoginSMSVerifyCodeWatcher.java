/*
 * Text watcher on the verification code field. After each edit it stores the trimmed code on the
 * activity, shows the clear button while the field holds any text, and asks the activity to
 * refresh the next button.
 */
package org.calderel.teleri.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 首次登录短信验证：记下验证码，有内容时显示清除按钮，刷新下一步按钮
 */
class FirstLoginSMSVerifyCodeWatcher implements TextWatcher {
    private final FirstLoginSMSActivity activity;

    FirstLoginSMSVerifyCodeWatcher(FirstLoginSMSActivity activity) {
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
        // Visibility uses the raw length, so a field of only spaces still shows the clear button
        // even though the stored code is empty.
        activity.clearCodeButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        activity.updateNextButton();
    }
}

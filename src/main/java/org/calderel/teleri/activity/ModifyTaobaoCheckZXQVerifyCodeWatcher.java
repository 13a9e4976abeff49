/*
 * Watches the image verification-code field on the account-change check page, storing the trimmed
 * code and then asking the activity to update its next button.
 */
package org.calderel.teleri.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 更换淘宝账号前验证密码：记下图片验证码，刷新下一步按钮
 */
class ModifyTaobaoCheckZXQVerifyCodeWatcher implements TextWatcher {
    private final ModifyTaobaoCheckZXQActivity activity;

    ModifyTaobaoCheckZXQVerifyCodeWatcher(ModifyTaobaoCheckZXQActivity activity) {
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
        // Unlike the password watcher there is no clear button here; only the stored code and the
        // button state change.
        activity.verifyCode = s.toString().trim();
        activity.updateNextButtonState();
    }
}

/*
 * Confirm callback of the dialog shown when identity-number attempts run out; confirming finishes
 * the forgot-password identity page.
 */
package org.calderel.teleri.activity;

import org.calderel.teleri.dialog.DialogUtil;

/**
 * 证件号验证次数用完的提示：确定后离开找回密码的身份验证页
 */
class ErrorDialogCallback implements DialogUtil.Callback {
    private final ForgotPasswordIdentityActivity activity;

    ErrorDialogCallback(ForgotPasswordIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}

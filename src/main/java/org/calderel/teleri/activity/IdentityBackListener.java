/*
 * Back button of the forgot-password identity page; a tap finishes the activity.
 */
package org.calderel.teleri.activity;

import android.view.View;

/**
 * 找回密码身份验证页的返回：关闭本页
 */
class IdentityBackListener implements View.OnClickListener {
    private final ForgotPasswordIdentityActivity activity;

    IdentityBackListener(ForgotPasswordIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

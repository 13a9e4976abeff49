/*
 * Confirm handler for the dialog saying the phone number is already registered: it sets the static
 * ViewUtils.fromRegister flag, then opens LoginActivity through AppContext.
 */
package org.calderel.teleri.activity;

import org.calderel.teleri.dialog.CommonDialog;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.ViewUtils;

/**
 * 手机号已注册的提示框：确定后去登录页
 */
class MainRegisterConfirmDialogListener implements CommonDialog.ButtonOnClickListener {
    private final MainRegisterActivity activity;

    MainRegisterConfirmDialogListener(MainRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClickListener() {
        // The flag is set before the launch, so it already holds true when LoginActivity is
        // created.
        ViewUtils.fromRegister = true;
        AppContext.startActivity(activity, LoginActivity.class);
    }
}

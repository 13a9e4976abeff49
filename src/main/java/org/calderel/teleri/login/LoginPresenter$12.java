package org.calderel.teleri.login;

import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.dialog.SingleButtonClick;

/**
 * Button of the device-disabled and Taobao-mismatch notices. The login button becomes usable again.
 */
public class LoginPresenter$12 extends SingleButtonClick {
    public final LoginPresenter this$0;

    public LoginPresenter$12(LoginPresenter loginPresenter, NormalDialog dialog) {
        super(dialog);
        this$0 = loginPresenter;
    }

    @Override
    public void onSingleClick() {
        this$0.loginView.banMaLoginFailed();
    }
}

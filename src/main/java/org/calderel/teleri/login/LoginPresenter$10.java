package org.calderel.teleri.login;

import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.dialog.SingleButtonClick;

/**
 * Button of the first-login notice. The login button becomes usable again.
 */
public class LoginPresenter$10 extends SingleButtonClick {
    public final LoginPresenter this$0;

    public LoginPresenter$10(LoginPresenter loginPresenter, NormalDialog dialog) {
        super(dialog);
        this$0 = loginPresenter;
    }

    @Override
    public void onSingleClick() {
        this$0.loginView.banMaLoginFailed();
    }
}

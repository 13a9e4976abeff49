/*
 * Callbacks through which LoginPresenter and its consumers report verify-code and login results to
 * the screen.
 */
package org.calderel.teleri.login;

import org.calderel.teleri.repo.account.model.UserInfoA;

public interface LoginView {

    void requestVerifyCodeSuccess(String jsonStr);

    void requestVerifyCodeFailed();

    void banMaLoginFailed();

    void banMaLoginReturnError(String value);

    void banMaLoginSuccess(UserInfoA userInfo);
}

/*
 * Success consumer of getVerifyCode, run on the main thread. It closes the progress dialog that
 * getVerifyCode opened and passes the response string unchanged to
 * LoginView.requestVerifyCodeSuccess.
 */
package org.calderel.teleri.login;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class LoginPresenter$2
  implements Consumer<String>
{
  public final LoginPresenter this$0;

  static
  {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginPresenter$2.class);
  }

  public LoginPresenter$2(LoginPresenter loginPresenter)
  {
    this$0 = loginPresenter;
  }

  @Override
  public void accept(String s)
    throws Exception
  {
    this$0.dismissDialog();
    this$0.loginView.requestVerifyCodeSuccess(s);
  }
}

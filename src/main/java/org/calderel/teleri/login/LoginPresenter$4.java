/*
 * Success consumer of banMaLogin. The Boolean is the result of initDomainThemeAndOemUser after a
 * successful bmLogin, or false when bmLogin failed. It closes the dialog and records "suc" or
 * "fail" through clickLoginAnalysis. On success it hands the current account A to the view.
 */
package org.calderel.teleri.login;

import org.calderel.teleri.account.datamodel.UserLogin;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class LoginPresenter$4
  implements Consumer<Boolean>
{
  public final LoginPresenter this$0;

  static
  {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginPresenter$4.class);
  }

  public LoginPresenter$4(LoginPresenter loginPresenter)
  {
    this$0 = loginPresenter;
  }

  @Override
  public void accept(Boolean isSuccess)
    throws Exception
  {
    this$0.dismissDialog();
    if (isSuccess)
    {
      this$0.clickLoginAnalysis("suc");
      this$0.loginView.banMaLoginSuccess(UserLogin.getAccountA());
    }
    else
    {
      this$0.clickLoginAnalysis("fail");
      this$0.loginView.banMaLoginFailed();
    }
  }
}

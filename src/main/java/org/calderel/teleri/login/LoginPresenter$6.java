/*
 * Boolean consumer that closes the progress dialog and tells the view the outcome, gated by
 * val$isLoginOrBindTb, which is captured at construction.
 */
package org.calderel.teleri.login;

import org.calderel.teleri.account.datamodel.UserLogin;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class LoginPresenter$6
  implements Consumer<Boolean>
{
  public final LoginPresenter this$0;
  public final boolean val$isLoginOrBindTb;

  static
  {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginPresenter$6.class);
  }

  public LoginPresenter$6(LoginPresenter loginPresenter, boolean isLoginOrBindTb)
  {
    this$0 = loginPresenter;
    val$isLoginOrBindTb = isLoginOrBindTb;
  }
  
  @Override
  public void accept(Boolean isSuccess)
    throws Exception
  {
    this$0.dismissDialog();
    // There are three cases. True with the flag set calls banMaLoginSuccess with account A. True
    // without the flag calls nothing on the view. False calls banMaLoginFailed, whatever the flag.
    if (isSuccess && val$isLoginOrBindTb)
    {
      this$0.loginView.banMaLoginSuccess(UserLogin.getAccountA());
    }
    else if (!isSuccess)
    {
      this$0.loginView.banMaLoginFailed();
    }
  }
}

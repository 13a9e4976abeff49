/*
 * Error consumer of getVerifyCode. It closes the progress dialog and tells the view that the
 * request failed, then passes the throwable to the shared OnErrorResponse handler; the view hears
 * first.
 */
package org.calderel.teleri.login;

import org.calderel.teleri.core.ex.OnErrorResponse;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class LoginPresenter$3
  implements Consumer<Throwable>
{
  public final LoginPresenter this$0;

  static
  {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginPresenter$3.class);
  }

  public LoginPresenter$3(LoginPresenter loginPresenter)
  {
    this$0 = loginPresenter;
  }

  @Override
  public void accept(Throwable throwable)
    throws Exception
  {
    this$0.dismissDialog();
    this$0.loginView.requestVerifyCodeFailed();
    OnErrorResponse.getInstance().accept(throwable);
  }
}

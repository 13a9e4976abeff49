/*
 * Runnable that checkFirstLogin posts through UIUtils.runOnUiThread. It calls showFirstLoginDialog
 * via access$900, so the dialog is built on the UI thread.
 */
package org.calderel.teleri.login;

import com.j2c.enhance.SoLoad295726598;

public class LoginPresenter$9 implements Runnable
{
  public final LoginPresenter this$0;

  static
  {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginPresenter$9.class);
  }

  public LoginPresenter$9(LoginPresenter loginPresenter)
  {
    this$0 = loginPresenter;
  }
  
  @Override
  public void run()
  {
    LoginPresenter.access$900(this$0);
  }
}

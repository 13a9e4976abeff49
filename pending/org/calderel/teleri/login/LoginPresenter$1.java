package org.calderel.teleri.login;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.login.tblogin.SimpleTbLoginListener;

/**
 * Taobao logout listener. Both callbacks act on the presenter in this$0.
 */
public class LoginPresenter$1 extends SimpleTbLoginListener
{
  public final LoginPresenter this$0;

  static
  {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginPresenter$1.class);
  }

  public LoginPresenter$1(LoginPresenter loginPresenter)
  {
    super();
    this$0 = loginPresenter;
  }
  
  @Override
  public native void onTbLogoutSuccess();
  
  @Override
  public native void onTbLogoutFailure(int code, String message);
}

package org.calderel.teleri.login;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * Error consumer that also keeps the phone number it was created with, for use by its body.
 */
public class LoginPresenter$5
  implements Consumer<Throwable>
{
  public final LoginPresenter this$0;
  public final String val$phoneNumber;

  static
  {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginPresenter$5.class);
  }

  public LoginPresenter$5(LoginPresenter loginPresenter, String phoneNumber)
  {
    this$0 = loginPresenter;
    val$phoneNumber = phoneNumber;
  }
  
  @Override
  public native void accept(Throwable error)
    throws Exception;
}

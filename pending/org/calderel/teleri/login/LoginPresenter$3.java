package org.calderel.teleri.login;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * Consumer of Throwable values. Its body acts on the presenter held in this$0.
 */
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
  public native void accept(Throwable throwable)
    throws Exception;
}

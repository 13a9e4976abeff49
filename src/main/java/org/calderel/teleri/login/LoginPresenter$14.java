/*
 * Error consumer of LoginPresenter.checkOemTokenAndUpdate. It only logs the throwable under the
 * presenter's TAG, so a failed background refresh leaves the cached OEM accounts and the view as
 * they were.
 */
package org.calderel.teleri.login;

import org.calderel.teleri.core.utils.LogUtils;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class LoginPresenter$14
  implements Consumer<Throwable>
{
  public final LoginPresenter this$0;

  static
  {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginPresenter$14.class);
  }

  public LoginPresenter$14(LoginPresenter loginPresenter)
  {
    this$0 = loginPresenter;
  }

  @Override
  public void accept(Throwable throwable)
    throws Exception
  {
    LogUtils.e(LoginPresenter.access$100(this$0), "oem tokens " + throwable);
  }
}

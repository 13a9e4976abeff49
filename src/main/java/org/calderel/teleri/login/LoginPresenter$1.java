/*
 * Listener that LoginPresenter.justLogoutTB passes to TbLoginManager.tbLogout. It only logs the
 * outcome under the presenter's TAG, which it reads through access$100: a debug line on success,
 * or an error line with the failure code and message.
 */
package org.calderel.teleri.login;

import org.calderel.teleri.core.utils.LogUtils;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.login.tblogin.SimpleTbLoginListener;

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
  public void onTbLogoutSuccess() {
    LogUtils.d(LoginPresenter.access$100(this$0), "taobao logout success");
  }
  
  @Override
  public void onTbLogoutFailure(int code, String message) {
    LogUtils.e(LoginPresenter.access$100(this$0), "taobao logout failure " + code + " " + message);
  }
}

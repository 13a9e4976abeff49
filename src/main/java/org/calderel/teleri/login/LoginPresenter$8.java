/*
 * Dismiss listener that showDialog sets on the progress dialog. Clearing zxqProgressDialog on
 * every dismiss makes the next showDialog build a fresh dialog instead of reusing the dismissed
 * one.
 */
package org.calderel.teleri.login;

import android.content.DialogInterface;

import com.j2c.enhance.SoLoad295726598;

public class LoginPresenter$8 implements DialogInterface.OnDismissListener
{
  public final LoginPresenter this$0;

  static
  {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginPresenter$8.class);
  }

  public LoginPresenter$8(LoginPresenter loginPresenter)
  {
    this$0 = loginPresenter;
  }
  
  @Override
  public void onDismiss(DialogInterface dialog)
  {
    this$0.zxqProgressDialog = null;
  }
}

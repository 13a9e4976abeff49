package org.calderel.teleri.login;

import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.net.response.CommonError;
import org.calderel.teleri.core.utils.LogUtils;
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
  public void accept(Throwable error)
    throws Exception
  {
    this$0.dismissDialog();
    this$0.clickLoginAnalysis("fail");
    if (error instanceof ErrorResponseException)
    {
      CommonError commonError = ((ErrorResponseException) error).getError();
      int code = commonError == null ? 0 : commonError.errorCode();
      this$0.loginView.banMaLoginReturnError(commonError == null ? "" : String.valueOf(code));
      if (code == 10010) {
        // This phone was disabled from another device of the account.
        this$0.showDeviceDisableDialog();
      } else if (code == 10011) {
        // The account has as many devices as it may have: one must go before this one logs in.
        this$0.startPKiDevListActivity(val$phoneNumber);
      } else {
        // Shows the server's own message (wrong code, bad number, ...).
        OnErrorResponse.getInstance().accept(error);
      }
    }
    else
    {
      LogUtils.e(LoginPresenter.access$100(this$0), "login " + val$phoneNumber + " " + error);
      this$0.loginView.banMaLoginFailed();
      OnErrorResponse.getInstance().accept(error);
    }
  }
}

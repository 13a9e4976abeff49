/*
 * Button handler for the Tb login dialog that LoginPresenter.tbLogin builds. The top button acts
 * only while the presenter's activity is alive. If the com.taobao.taobao package is installed, it
 * opens that app's welcome screen. Otherwise it runs the Tb logout, auth and user-id chain, then
 * the domain, theme and OEM user setup, and reports the outcome to LoginView. The bottom button
 * reports a failed login.
 */
package org.calderel.teleri.login;

import android.content.ComponentName;
import android.content.Intent;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.net.response.CommonError;
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.dialog.VerticalTwoButtonClick;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.NetUtilUI;
import org.calderel.teleri.utils.LoginUtils;

public class LoginPresenter$11 extends VerticalTwoButtonClick
{
  public final LoginPresenter this$0;

  static
  {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginPresenter$11.class);
  }

  public LoginPresenter$11(LoginPresenter loginPresenter, NormalDialog dialog)
  {
    super(dialog);
    this$0 = loginPresenter;
  }
  
  @Override
  public void onTopClick()
  {
    if ((this$0.activity != null) && (!this$0.activity.isFinishing()))
    {
      if (this$0.isAvilible(this$0.activity, "com.taobao.taobao"))
      {
        // Taobao app is installed: open it directly
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        // The other app's activity is started in its own task, apart from this app's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName cn = new ComponentName("com.taobao.taobao", "com.taobao.tao.welcome.Welcome");
        intent.setComponent(cn);
        this$0.activity.startActivity(intent);
      }
      else
      {
        this$0.showDialog();
        
        // initCompositeDisposable recreates the container if onDestroy already disposed it,
        // because a disposed CompositeDisposable would dispose the subscription added below at
        // once.
        this$0.initCompositeDisposable();
        
        Disposable disposable = 
          LoginUtils.tbLogoutAndAuthAndgetUserId(this$0.activity)
          .flatMap(s -> {
            if (s) {
              return LoginUtils.initDomainThemeAndOemUser(UserLogin.getAccountA());
            }
            return Observable.just(s);
          })
          .subscribe(isSuccess -> {
            this$0.dismissDialog();
            if (isSuccess)
            {
              this$0.clickLoginAnalysis("suc");
              this$0.loginView.banMaLoginSuccess(UserLogin.getAccountA());
            }
            else
            {
              this$0.loginView.banMaLoginFailed();
            }
          }, throwable -> {
            this$0.dismissDialog();
            if ((throwable instanceof ErrorResponseException))
            {
              CommonError commonError = ((ErrorResponseException)throwable).getError();
              int code = commonError.errorCode();
              
              // Records the code and message joined by a colon, for example "1002:" followed by
              // the server text.
              this$0.taoBaoLoginStatusAnalysis(code + ":" + commonError.errorMsg());
              if ((commonError instanceof TbErrorBean))
              {
                // The codes are routed only for TbErrorBean bodies. 1001 goes to
                // showTBNotMatchDialog, which also signs out of Tb. 1002 and 1003 show the default
                // error toast only when the network check returns true. Any other code toasts the
                // server message and reports failure.
                switch (code)
                {
                case 1001: 
                  this$0.showTBNotMatchDialog();
                  break;
                case 1002: 
                case 1003: 
                  if (NetUtilUI.isNetworkConnectedAndShowToast(true)) {
                    AppUtils.showToast(org.calderel.teleri.R.string.error_default);
                  }
                  break;
                default: 
                  this$0.tbShowLoginErrorHandler(code, commonError.errorMsg());
                  break;
                }
              }
              else {
                OnErrorResponse.getInstance().accept(throwable);
              }
            }
          });
        // Held by the presenter so that onDestroy cancels the chain if the screen closes
        // mid-request.
        this$0.mCompositeDisposable.add(disposable);
      }
    }
  }
  
  @Override
  public void onBottomClick()
  {
    // Cancel counts as a failed login for the view.
    this$0.loginView.banMaLoginFailed();
  }
}

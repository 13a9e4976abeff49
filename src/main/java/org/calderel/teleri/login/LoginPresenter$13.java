/*
 * Success consumer of LoginPresenter.checkOemTokenAndUpdate. It parses the response string as a
 * JSON list of OemUserBean, hands the list to checkAndCacheOemToken through access$1200, and logs
 * whether any account was cached.
 */
package org.calderel.teleri.login;

import java.util.List;
import org.calderel.teleri.bean.OemUserBean;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class LoginPresenter$13
  implements Consumer<String>
{
  public final LoginPresenter this$0;

  static
  {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginPresenter$13.class);
  }

  public LoginPresenter$13(LoginPresenter loginPresenter)
  {
    this$0 = loginPresenter;
  }

  @Override
  public void accept(String str)
    throws Exception
  {
    // If parsing throws, RxJava passes the exception to the error consumer, LoginPresenter$14,
    // instead of crashing.
    List<OemUserBean> oemUsers = Json.fromList(str, OemUserBean.class);
    LogUtils.d(LoginPresenter.access$100(this$0), "oem tokens cached " + LoginPresenter.access$1200(this$0, oemUsers));
  }
}

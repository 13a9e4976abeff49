/*
 * Success consumer of OemTokenLoad.isHasAccount. It parses and caches the returned OEM accounts,
 * then tells OemUserInter whether one exists for val$oemCode.
 */
package org.calderel.teleri.login;

import org.calderel.teleri.repo.account.model.UserInfoB;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

import org.calderel.teleri.login.inter.OemUserInter;

public final class OemTokenLoad$1
  implements Consumer<String>
{
  public final OemUserInter val$oemUserInter;
  public final String val$oemCode;

  static
  {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemTokenLoad$1.class);
  }

  public OemTokenLoad$1(OemUserInter oemUserInter, String oemCode)
  {
    val$oemUserInter = oemUserInter;
    val$oemCode = oemCode;
  }

  @Override
  public void accept(String s)
    throws Exception
  {
    // The account of the asked OEM code, or an error when the user has none there.
    UserInfoB userInfoB = OemTokenLoad.handlerData(s, val$oemCode);
    // The code check is needed because handlerData falls back to the first valid entry when none
    // match. For example, asking for "X" when only "Y" comes back yields a "Y" account and ends in
    // onError. A null val$oemCode also ends in onError. Either way, caching and resetAccount have
    // already run.
    if (userInfoB != null && val$oemCode != null && val$oemCode.equals(userInfoB.getOemCode()))
    {
      val$oemUserInter.onSuccess(userInfoB);
    }
    else
    {
      val$oemUserInter.onError(new IllegalStateException("no account for " + val$oemCode));
    }
  }
}

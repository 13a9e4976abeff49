/*
 * Error consumer of OemTokenLoad.isHasAccount. It passes the request failure unchanged to
 * OemUserInter.onError, the same callback that OemTokenLoad$1 uses when no account matches the
 * code.
 */
package org.calderel.teleri.login;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

import org.calderel.teleri.login.inter.OemUserInter;

public final class OemTokenLoad$2
  implements Consumer<Throwable>
{
  public final OemUserInter val$oemUserInter;

  static
  {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemTokenLoad$2.class);
  }

  public OemTokenLoad$2(OemUserInter oemUserInter)
  {
    val$oemUserInter = oemUserInter;
  }

  @Override
  public void accept(Throwable throwable)
    throws Exception
  {
    val$oemUserInter.onError(throwable);
  }
}

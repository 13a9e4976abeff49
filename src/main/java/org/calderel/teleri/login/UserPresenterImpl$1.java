/*
 * Consumer of a response string that holds an oemCode and a RequestListener captured at
 * construction. accept is native, so the JVM calls the native code linked to it, and that code
 * must be in place by the first call.
 */
package org.calderel.teleri.login;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public final class UserPresenterImpl$1
  implements Consumer<String>
{
  public final String val$oemCode;
  public final UserPresenterImpl.RequestListener val$listener;

  static
  {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UserPresenterImpl$1.class);
  }

  public UserPresenterImpl$1(String oemCode, UserPresenterImpl.RequestListener listener)
  {
    val$oemCode = oemCode;
    val$listener = listener;
  }
  
  @Override
  public native void accept(String s)
    throws Exception;
}

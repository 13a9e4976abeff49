/*
 * Consumer of a Throwable that holds a RequestListener and an oemCode. Its constructor takes them
 * in the reverse order of UserPresenterImpl$1's, so callers must not swap them. accept is native
 * and runs the code the JVM links to it.
 */
package org.calderel.teleri.login;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public final class UserPresenterImpl$2
  implements Consumer<Throwable>
{
  public final UserPresenterImpl.RequestListener val$listener;
  public final String val$oemCode;

  static
  {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UserPresenterImpl$2.class);
  }

  public UserPresenterImpl$2(UserPresenterImpl.RequestListener listener, String oemCode)
  {
    val$listener = listener;
    val$oemCode = oemCode;
  }
  
  @Override
  public native void accept(Throwable t)
    throws Exception;
}

package org.calderel.teleri.login;

import com.j2c.enhance.SoLoad295726598;

/**
 * Holds only static operations, so instances carry no state.
 */
public class UserPresenterImpl
{
  // The native method bodies of this class live in the bundled native library.
  static
  {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UserPresenterImpl.class);
  }

  public UserPresenterImpl() {}
  
  public static native void getAgreeMeentTask(String oemCode, String oem, RequestListener listener);
  
  public static native void setDataAnalysis(String resultKey, String resultValue);
  
  /**
   * Callback for getAgreeMeentTask. onSuccess receives the result string, while onFailed carries
   * no detail.
   */
  public static abstract interface RequestListener
  {
    public abstract void onSuccess(String result);
    
    public abstract void onFailed();
  }
}

/*
 * Static helpers for the agreement screen. One requests the agreement content and reports the
 * result to a RequestListener; the other records an analytics event.
 */
package org.calderel.teleri.login;

import com.j2c.enhance.SoLoad295726598;

public class UserPresenterImpl
{
  // The native method bodies of this class live in the bundled native library.
  static
  {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UserPresenterImpl.class);
  }

  public UserPresenterImpl() {}
  
  /** 车厂的协议内容（免责声明接口，adapterType 如 "MP"） */
  public static void getAgreeMeentTask(String oemCode, String oem, RequestListener listener) {
    // On error, onFailed is called and the throwable is dropped. A null listener throws
    // NullPointerException at once, when listener::onSuccess is evaluated, before any request
    // runs.
    new org.calderel.teleri.model.request.open.DisclaimerRequest(oemCode, oem)
        .subscribe(listener::onSuccess, (io.reactivex.functions.Consumer<Throwable>) e -> listener.onFailed());
  }
  
  /** 协议页取内容的结果（车厂、"suc"+版本或错误码）记入埋点 */
  public static void setDataAnalysis(String resultKey, String resultValue) {
    org.calderel.teleri.core.datarecord.IDataRecordBuilder build = org.calderel.teleri.core.Framework.getDataRecord().buildManager();
    // The event goes to "user_agreement" / "agreement_result", with resultKey in the type field
    // and resultValue in typeB.
    build.type(resultKey);
    build.typeB(resultValue);
    org.calderel.teleri.core.Framework.getDataRecord().commitEvent("user_agreement", "agreement_result", build.build());
  }
  
  /**
   * Callback pair for getAgreeMeentTask. onSuccess receives the response string, and onFailed
   * carries no detail.
   */
  public static abstract interface RequestListener
  {
    public abstract void onSuccess(String result);
    
    public abstract void onFailed();
  }
}

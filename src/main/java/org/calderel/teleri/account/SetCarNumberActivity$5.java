/*
 * Handles failure of the plate update by closing the loading dialog and passing the throwable to
 * the shared OnErrorResponse instance. The screen stays open with its input intact so the user can
 * retry.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class SetCarNumberActivity$5 implements Consumer<Throwable>{
  public final SetCarNumberActivity this$0;

  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SetCarNumberActivity$5.class);
  } 

  public SetCarNumberActivity$5(SetCarNumberActivity setCarNumberActivity) {
    this.this$0 = setCarNumberActivity;
  }

  @Override
  public void accept(Throwable th) throws Exception {
    this$0.closeLoadingDialog();
    org.calderel.teleri.core.ex.OnErrorResponse.getInstance().accept(th);
  }
}

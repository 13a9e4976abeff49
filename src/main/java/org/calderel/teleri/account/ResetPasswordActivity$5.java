/*
 * Handles failure of the change-password request by closing the loading dialog and toasting the
 * display message that ApiException.handleException derives from the failure. The activity stays
 * open so the user can correct the input and retry.
 */
package org.calderel.teleri.account;

import com.cyderen.sdk.core.net.exception.ApiException;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ResetPasswordActivity$5 implements Consumer<Throwable> {
  public final ResetPasswordActivity this$0;

  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetPasswordActivity$5.class);
  } 

  public ResetPasswordActivity$5(ResetPasswordActivity resetPasswordActivity) {
    this.this$0 = resetPasswordActivity;
  }

  @Override
  public void accept(Throwable th) throws Exception {
      this$0.closeLoadingDialog();
      this$0.toast(ApiException.handleException(th).getDisplayMessage());
  }
}

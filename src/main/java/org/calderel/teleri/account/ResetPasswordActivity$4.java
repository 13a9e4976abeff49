/*
 * Handles success of the change-password request by closing the loading dialog, showing the
 * success toast and finishing the activity. The user leaves the reset screen only after the server
 * accepts the change.
 */
package org.calderel.teleri.account;

import org.calderel.teleri.R;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ResetPasswordActivity$4 implements Consumer<String> {
  public final ResetPasswordActivity this$0;

  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetPasswordActivity$4.class);
  } 

  public ResetPasswordActivity$4(ResetPasswordActivity resetPasswordActivity) {
    this.this$0 = resetPasswordActivity;
  }

  @Override
  public void accept(String str) throws Exception {
      // The loading dialog opened in changePassword is closed here and in ResetPasswordActivity$5,
      // so it never outlives the request.
      this$0.closeLoadingDialog();
      ResetPasswordActivity.access$700(this$0, R.string.toast_forgetpassword_toast_success);
      this$0.finish();
  }
}

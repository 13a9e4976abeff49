/*
 * Watches the confirm-password field. Each edit stores the text as confirmPassword, hides the
 * label returned by access$500 (mTvNewPasswordNotSameOld) and the confirm-mismatch label, then
 * re-checks the save button.
 */
package org.calderel.teleri.account;

import android.text.Editable;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.customlistener.SimpleTextWatcher;

public class ResetPasswordActivity$3 extends SimpleTextWatcher {
  public final ResetPasswordActivity this$0;

  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetPasswordActivity$3.class);
  } 

  public ResetPasswordActivity$3(ResetPasswordActivity resetPasswordActivity) {
    this.this$0 = resetPasswordActivity;
  }

  @Override
  public void afterTextChanged(Editable editable) {
      ResetPasswordActivity.access$402(this$0, editable.toString());
      ResetPasswordActivity.access$500(this$0).setVisibility(android.view.View.GONE);
      this$0.mTvRemindEnterRightPassword.setVisibility(android.view.View.GONE);
      // This is recomputed last so the button reflects the confirmPassword just stored; an empty
      // confirm field disables it.
      this$0.nextClickable();
  }
}
